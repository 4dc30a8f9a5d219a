/*
 * Shows the invoice record list and acts as the view for its presenter. onCreate reads
 * invoice_mode from the arguments and onCreateView sets up the RecyclerView. The presenter's first
 * page then arrives in showInvoices, which builds the adapter chain. Later pages call
 * notifyDataChanged, and once the presenter finds no more data, showNoMore changes the footer
 * text.
 */
package com.hikvision.park.admininvoice.invoicerecord.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * 操作员管理员开发票记录
 *
 */

public class InvoiceRecordListFragment extends BaseMvpFragment
        implements InvoiceRecordListContract.InvoiceRecordListView {

    private RecyclerView recyclerView;
    private View loadMoreView;

    /**
     * Read by InvoiceRecordAdapter and InvoiceRecordItemClickListener. It is 2 when the arguments
     * lack "invoice_mode" and stays 0 when there are no arguments at all. At 0, rows show the
     * title type and taps do nothing.
     */
    int invoiceMode;

    public InvoiceRecordListPresenter newPresenter(){
        // The presenter is built with the hosting activity as its context.
        return new InvoiceRecordListPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            invoiceMode = bundle.getInt("invoice_mode", 2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_record_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.invoice_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0,
                0, getResources().getColor(R.color.navigation_divider_line_color)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.invoice_record));
    }

    @Override
    public void showInvoices(List<InvoiceInfo> invoices) {
        // Each first-page result rebuilds the whole adapter chain around the list it is given,
        // rather than updating an existing adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        InvoiceRecordAdapter invoiceRecordAdapter = new InvoiceRecordAdapter(this,
                getActivity(), R.layout.invoice_record_list_item_layout,
                invoices);
        // The record adapter is wrapped twice. EmptyWrapper supplies the empty_view layout with
        // the no_invoice_record text, and LoadMoreWrapper adds the load_more footer, whose
        // LoadMoreListener asks the presenter for the next page.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper invoiceHeaderAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(invoiceRecordAdapter);
        //空布局
        View emptyView = LayoutInflater
                .from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
        TextView emptyTip = (TextView)emptyView.findViewById(R.id.empty_tip_tv);
        emptyTip.setText(R.string.no_invoice_record);
        invoiceHeaderAdapter.setEmptyView(emptyView);
        //上拉加载更多
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreHeaderAdapter
                = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(invoiceHeaderAdapter);
        // Kept in a field because showNoMore edits its text later, so showNoMore depends on
        // showInvoices having run first.
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null,
                false);
        loadMoreHeaderAdapter.setLoadMoreView(loadMoreView);
        loadMoreHeaderAdapter.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setAdapter(loadMoreHeaderAdapter);
    }

    @Override
    public void notifyDataChanged() {
        // Refreshes the outermost LoadMoreWrapper, which is the adapter showInvoices set on the
        // RecyclerView.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoMore() {
        TextView loadMoreTv = (TextView) loadMoreView.findViewById(R.id.load_more_tv);
        loadMoreTv.setText(R.string.no_more);
    }
}
