/*
 * Hosts the list of parking records an admin picks from for one invoice. The presenter returned by
 * createPresenter loads pages and calls back through View2. showRecords builds the adapter, sticky
 * headers, an optional validity footer and a scroll listener that asks for the next page. Row taps
 * go to toggleSelection, whose totals come back through showSelection, and the next button calls
 * submitInvoice; showInvoice then opens the returned URL. A bottom bar with the count, the amount
 * and the next button stays hidden until records arrive.
 */
package com.hikvision.park.admininvoice.chooseparkrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.UserSession;
import com.cloud.api.bean.AppConfigInfo;
import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderDecoration;
import com.hikvision.park.admininvoice.InvoiceWebViewActivity;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class ChooseParkRecordFragment extends BaseMvpFragment implements
        ChooseParkRecordContract.View2 {

    private RecyclerView recyclerView;
    private FrameLayout emptyView;

    /**
     * One listener instance is given to each adapter that showRecords creates; it looks up the
     * fragment's presenter at click time.
     */
    private RecyclerViewAdapter.OnItemClickListener itemClickListener = new ParkRecordItemClickListener(this);

    private TextView amountText;
    private TextView countText;
    private RelativeLayout nextLayout;
    private Button nextButton;


    /**
     * The host activity is passed as the Context, which the presenter uses to read string
     * resources when it builds row view models.
     */
    public ChooseParkRecordPresenter createPresenter() {
        return new ChooseParkRecordPresenter(getActivity());
    }

    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below would not be
        // invoked for this fragment.
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.fragment_choose_park_record, container, false);

        recyclerView = (RecyclerView) root.findViewById(R.id.park_record_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.navigation_divider_line_color)));

        //空列表
        emptyView = (FrameLayout) root.findViewById(R.id.empty_view_fl);
        TextView emptyTip = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTip.setText(R.string.no_park_record_for_invoice);

        nextLayout = (RelativeLayout) root.findViewById(R.id.next_layout);
        countText = (TextView) root.findViewById(R.id.choose_record_count_tv);
        amountText = (TextView) root.findViewById(R.id.choose_record_amount_tv);
        // The summary starts at zero so the bar has valid text before any selection. The highlight
        // runs from offset 5 to the end for the amount, and from 4 to one before the end for the
        // count. These offsets must match the string resources' formats, because setSpan throws
        // when a start offset lies past the end of the text.
        String amountTotal = getString(R.string.choose_record_amount_total, AmountUtils.fen2yuan(Integer.valueOf(0)));
        amountText.setText(buildHighlightedText(5, amountTotal.length(), amountTotal));
        String countTotal = getString(R.string.choose_record_count_total, 0);
        countText.setText(buildHighlightedText(4, countTotal.length() - 1, countTotal));
        // The bar stays hidden until showRecords makes it visible. showEmptyState hides it again.
        nextLayout.setVisibility(View.GONE);

        nextButton = (Button) root.findViewById(R.id.next_btn);
        // The button stays disabled until showSelection reports a non-zero count.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new InvoiceSubmitClickListener(this));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.choose_park_record_for_invoice));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Any items already in the menu are removed, so only the explain-invoice entry is shown.
        menu.clear();
        inflater.inflate(R.menu.explain_invoice, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case R.id.explain_invoice:
                Intent intent = new Intent(getActivity(), NoteViewActivity.class);
                intent.putExtra("note_type", 5);
                startActivity(intent);
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public void showRecords(List<ParkRecordViewModel> viewModels) {
        // Reached for a first page when the presenter held no rows before. Reloads after an
        // invoice and appended pages reuse the existing adapter through refreshList.
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        nextLayout.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the presenter's own viewModels list, so rows the presenter later
        // appends or replaces appear after notifyDataSetChanged without a new adapter.
        ParkRecordAdapter adapter = new ParkRecordAdapter(viewModels,
                R.layout.park_record_for_invoice_list_item_layout,
                R.layout.park_record_for_invoice_list_header,
                15);
        adapter.setItemClickListener(itemClickListener);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        recyclerView.addItemDecoration(decoration);

        AppConfigInfo info = UserSession.getInstance(getActivity()).getAppConfigInfo();
        // The validity footer is added only when the app config carries a validity value. In that
        // case the wrapper becomes the RecyclerView's adapter, and refreshList then notifies the
        // wrapper.
        if (info != null && info.getInvoiceValidity() != null) {
            com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(adapter);
            LayoutInflater layoutinflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutinflater.inflate(R.layout.invoice_park_record_list_footer, null);
            TextView validity = (TextView) view.findViewById(R.id.invoice_validity_tv);
            validity.setText(getString(R.string.invoice_validity_format, info.getInvoiceValidity()));
            headerAdapter.addFootView(view);
            recyclerView.setAdapter(headerAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
        //添加滚动加载下一页监听器
        recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public void showEmptyState() {
        // Hides both the list and the bottom bar, so no selection can be made or submitted while
        // there are no records.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        nextLayout.setVisibility(View.GONE);
    }

    @Override
    public void refreshList() {
        // Notifies whichever adapter is currently set, the footer wrapper or the plain adapter, so
        // changed selection flags and appended rows are redrawn.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onNoMorePages() {

    }

    @Override
    public void showCannotChoose() {
        ToastUtils.showShortToast(getActivity(), R.string.record_cannot_choose, false);
    }

    @Override
    public void showSelection(int selectedCount, int selectedAmount) {
        // Uses the same format and highlight offsets as the zero state in onCreateView, so both
        // places must change together.
        String amountTotal = getString(R.string.choose_record_amount_total,
                AmountUtils.fen2yuan(Integer.valueOf(selectedAmount)));
        amountText.setText(buildHighlightedText(5, amountTotal.length(), amountTotal));
        String countTotal = getString(R.string.choose_record_count_total, selectedCount);
        countText.setText(buildHighlightedText(4, countTotal.length() - 1, countTotal));
        // The button is enabled only while at least one row is selected. submitInvoice also sends
        // nothing when no row is selected.
        nextButton.setEnabled(selectedCount != 0);
    }

    @Override
    public void showInvoice(String invoiceUrl) {
        // The URL comes from InvoiceUrlCallback, which also marks the presenter to reload the list
        // from the first page when the view is next attached.
        Intent intent = new Intent(getActivity(), InvoiceWebViewActivity.class);
        intent.putExtra("title", getString(R.string.invoice));
        intent.putExtra("invoice_url", invoiceUrl);
        startActivity(intent);
    }

    /**
     * Colours characters from start up to end in orange on a fresh builder, so spans never
     * accumulate. For example, start 4 and end 9 on a 10-character string colours indices 4 to 8
     * and leaves the last character plain.
     */
    private SpannableStringBuilder buildHighlightedText(int start, int end, String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_orange)),
                start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }
}
