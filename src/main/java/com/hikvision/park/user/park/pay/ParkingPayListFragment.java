/*
 * Shows parking records in two tabs, each with its own RecyclerView, and passes list events to
 * ParkingPayPresenter. On a first page the presenter calls showPendingList or showFinishedList,
 * which build an adapter stack over the presenter's list. The stack is a CommonAdapter bound by
 * bindRecord, inside an EmptyWrapper showing a no-record tip, inside a LoadMoreWrapper whose
 * footer asks for the next page. Later pages only trigger the notify methods, and the showNoMore
 * methods relabel the footer. TabSelectedListener switches which list is visible.
 */
package com.hikvision.park.user.park.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * 停车缴费记录界面
 */
public class ParkingPayListFragment extends BaseMvpFragment
        implements ParkingPayContract.View2 {

    /**
     * Tab index 0 drives pendingList and index 1 finishedList; the select methods use these
     * indexes.
     */
    private TabLayout tabLayout;

    /**
     * Package-visible so TabSelectedListener can switch visibility between the two lists.
     */
    RecyclerView pendingList;

    RecyclerView finishedList;

    /**
     * Replaced each time its list's adapters are rebuilt; showNoMore methods relabel the current
     * footer.
     */
    private View pendingFooter;

    private View finishedFooter;

    /**
     * One instance serves both lists and reports only a position, which the presenter resolves
     * against the list of the tab it last loaded.
     */
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener itemClickListener = new PendingItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_pay_list, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        //添加Tab
        tabLayout.addTab(tabLayout.newTab().setText(R.string.parking_unfinished));
        // Added second, so this tab is index 1 and drives the finished list.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.pay_parking_arrears));
        //注册切换 tab 监听
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        pendingList = (RecyclerView) view.findViewById(R.id.pending_list_recycler_view);
        pendingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        finishedList = (RecyclerView) view.findViewById(R.id.finished_list_recycler_view);
        finishedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        finishedList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        return view;
    }

    @Override
    public ParkingPayPresenter createPresenter() {
        return new ParkingPayPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, so the title returns whenever this fragment comes back to the
        // foreground.
        setToolbarTitle(getString(R.string.pay_parking_fee));
    }

    @Override
    public void showPendingList(List<ParkRecordInfo> recordInfos) {
        // Builds a new adapter stack on each call. The callbacks call this only while the
        // presenter's list is empty and otherwise refresh through notifyPendingChanged.
        com.zhy.adapter.recyclerview.CommonAdapter<ParkRecordInfo> adapter = new PendingRecordAdapter(this, getActivity(),
                R.layout.park_record_list_item_layout, recordInfos);
        adapter.setOnItemClickListener(itemClickListener);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_view, pendingList, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_park_record);
        headerAdapter.setEmptyView(emptyView);

        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        // Kept so showNoMorePending relabels this same footer view.
        pendingFooter = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.setLoadMoreView(pendingFooter);
        loadMoreAdapter.setOnLoadMoreListener(new PendingLoadMoreListener(this));
        pendingList.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyPendingChanged() {
        // Requires showPendingList to have set an adapter first; the outer LoadMoreWrapper is
        // notified.
        pendingList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoMorePending() {
        // Only the footer's text changes; its row stays in the list.
        TextView loadMore = (TextView) pendingFooter.findViewById(R.id.load_more_tv);
        loadMore.setText(R.string.no_more);
    }

    /**
     * Same construction as showPendingList, with FinishedRecordAdapter, finishedFooter and
     * FinishedLoadMoreListener.
     */
    @Override
    public void showFinishedList(List<ParkRecordInfo> recordInfos) {
        com.zhy.adapter.recyclerview.CommonAdapter<ParkRecordInfo> adapter = new FinishedRecordAdapter(this, getActivity(),
                R.layout.park_record_list_item_layout, recordInfos);
        adapter.setOnItemClickListener(itemClickListener);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_view, finishedList, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_park_record);
        headerAdapter.setEmptyView(emptyView);

        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        finishedFooter = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.setLoadMoreView(finishedFooter);
        loadMoreAdapter.setOnLoadMoreListener(new FinishedLoadMoreListener(this));
        finishedList.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyFinishedChanged() {
        finishedList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoMoreFinished() {
        TextView loadMore = (TextView) finishedFooter.findViewById(R.id.load_more_tv);
        loadMore.setText(R.string.no_more);
    }

    @Override
    public void openRecordDetail(ParkRecordInfo recordInfo) {
        // The detail screen gets the record only as its unique id and park id, packed into a
        // Bundle under one extra.
        Intent intent = new Intent(getActivity(), ParkRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unique_id", recordInfo.getUniqueId());
        bundle.putInt("park_id", recordInfo.getParkId());
        intent.putExtra("park_record_detail_bundle", bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void selectPendingTab() {
        // Selecting a tab other than the current one fires TabSelectedListener, which shows that
        // list and loads its first page.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void selectFinishedTab() {
        tabLayout.getTabAt(1).select();
    }

    /**
     * Used by both record adapters for each row. Unless isFinished is 1 the fee text is empty. A
     * finished record with shouldPayTotal 0 shows the free string. Otherwise the total is run
     * through AmountUtils.fen2yuan behind the currency sign.
     */
    final void bindRecord(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkRecordInfo recordInfo) {
        holder.setText(R.id.park_name_tv, recordInfo.getParkingName());
        holder.setText(R.id.plate_num_tv, recordInfo.getPlateNo());
        holder.setText(R.id.park_total_time_tv, recordInfo.getParkPeriodTime());
        holder.setText(R.id.park_in_time_tv, getString(R.string.park_in_time) + ": "
                + recordInfo.getParkStartTime());
        holder.setText(R.id.fee_tv, recordInfo.getIsFinished() == 1 ? (recordInfo
                .getShouldPayTotal() == 0 ? getString(R.string.free) :
                getString(R.string.rmb_sign) + AmountUtils.fen2yuan(recordInfo
                        .getShouldPayTotal())) : "");
    }

}
