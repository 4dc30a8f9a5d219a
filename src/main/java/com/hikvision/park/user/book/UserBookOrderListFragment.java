/*
 * Shows the user's book orders on three tabs, to be parked, finished and refund, each with its own
 * RecyclerView. The presenter calls the show methods with its order lists. Each show method builds
 * a chain of item adapter, empty-view wrapper and load-more footer, and later changes only notify
 * that chain. Clicks and load-more events go to helper listener classes that receive this
 * fragment. Cancel and rebooking results come back as a preview dialog or a package picker, and
 * the picker can lead to the order creation screen.
 */
package com.hikvision.park.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderCancelPreviewInfo;
import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.OrderCancelPreviewDialog;
import com.hikvision.park.common.dialog.PackagePickerDialog;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * 预约订单列表页面
 */

public class UserBookOrderListFragment extends BaseMvpFragment<UserBookOrderListPresenter> implements
        UserBookOrderListContract.UserBookOrderListView {

    private TabLayout tabLayout;

    RecyclerView usableList;

    /**
     * Footer view of the current usable adapter; showUsableNoMore writes into it, and it is
     * replaced whenever the list is rebuilt.
     */
    private View usableLoadMoreView;

    View.OnClickListener usableClickListener = new RebookClickListener(this);

    RecyclerView finishedList;

    private View finishedLoadMoreView;

    View.OnClickListener finishedClickListener = new CancelClickListener(this);

    RecyclerView refundList;

    private View refundLoadMoreView;

    /**
     * One item click listener is shared by all three adapters, so it receives clicks from every
     * tab.
     */
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener itemClickListener = new OrderItemClickListener(this);

    @Override
    public UserBookOrderListPresenter createPresenter() {
        return new UserBookOrderListPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_book_order_list, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Tabs are added in this order, so indexes 0, 1 and 2 used by the select methods mean to
        // be parked, finished and refund.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.to_be_parked));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.finished));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.refund));
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        usableList = (RecyclerView) view.findViewById(R.id.usable_list_recycler_view);
        finishedList = (RecyclerView) view.findViewById(R.id.finished_list_recycler_view);
        refundList = (RecyclerView) view.findViewById(R.id.refund_list_recycler_view);

        return view;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.book_order));
        super.onResume();
    }

    @Override
    public void showUsableOrders(List<BookOrderInfo> orders) {
        // A missing layout manager means the list is being set up for the first time, so the
        // divider is added once and does not pile up on every reload.
        if (usableList.getLayoutManager() == null) {
            usableList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        // The layout manager and the whole adapter chain are replaced on each call; the adapters
        // display the presenter's list instance.
        usableList.setLayoutManager(new LinearLayoutManager(getActivity()));

        com.zhy.adapter.recyclerview.CommonAdapter adapter = new PendingOrderAdapter(this, getActivity(),
                R.layout.book_order_list_item_layout, orders);
        adapter.setOnItemClickListener(itemClickListener);
        // The empty wrapper shows the inflated tip when the list is empty, and the load-more
        // wrapper then adds the footer around it.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);

        // Inflated against the list for its layout params but not attached, since the wrapper
        // places it.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,
                usableList, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_book_order);
        headerAdapter.setEmptyView(emptyView);

        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper footerAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        // Inflated without a parent and kept in a field, so showUsableNoMore can change its text
        // later.
        usableLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null,
                false);
        footerAdapter.setLoadMoreView(usableLoadMoreView);
        // The load-more wrapper calls this listener when its footer is shown; each tab has its own
        // listener.
        footerAdapter.setOnLoadMoreListener(new TabOneLoadMoreListener(this));
        usableList.setAdapter(footerAdapter);
    }

    @Override
    public void notifyUsableChanged() {
        // Notifies the outer wrapper, so the empty view and the footer are recomputed along with
        // the changed list.
        usableList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only changes the footer text; the footer stays in the list.
     */
    @Override
    public void showUsableNoMore() {
        ((TextView) usableLoadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    /**
     * Builds the finished tab the same way as showUsableOrders, with FinishedOrderAdapter, its own
     * footer and TabTwoLoadMoreListener.
     */
    @Override
    public void showFinishedOrders(List<BookOrderInfo> orders) {
        if (finishedList.getLayoutManager() == null) {
            finishedList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        finishedList.setLayoutManager(new LinearLayoutManager(getActivity()));

        com.zhy.adapter.recyclerview.CommonAdapter adapter = new FinishedOrderAdapter(this, getActivity(),
                R.layout.book_order_list_item_layout, orders);
        adapter.setOnItemClickListener(itemClickListener);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,
                finishedList, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_book_order);
        headerAdapter.setEmptyView(emptyView);

        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper footerAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        finishedLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null,
                false);
        footerAdapter.setLoadMoreView(finishedLoadMoreView);
        footerAdapter.setOnLoadMoreListener(new TabTwoLoadMoreListener(this));
        finishedList.setAdapter(footerAdapter);
    }

    @Override
    public void notifyFinishedChanged() {
        finishedList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showFinishedNoMore() {
        ((TextView) finishedLoadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    /**
     * Same chain for the refund tab, using RefundedOrderAdapter and TabThreeLoadMoreListener.
     */
    @Override
    public void showRefundOrders(List<BookOrderInfo> orders) {
        if (refundList.getLayoutManager() == null) {
            refundList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        refundList.setLayoutManager(new LinearLayoutManager(getActivity()));

        com.zhy.adapter.recyclerview.CommonAdapter adapter = new RefundedOrderAdapter(this, getActivity(),
                R.layout.book_order_list_item_layout, orders);
        adapter.setOnItemClickListener(itemClickListener);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, refundList, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_book_order);
        headerAdapter.setEmptyView(emptyView);

        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper footerAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        refundLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null,
                false);
        footerAdapter.setLoadMoreView(refundLoadMoreView);
        footerAdapter.setOnLoadMoreListener(new TabThreeLoadMoreListener(this));
        refundList.setAdapter(footerAdapter);
    }

    @Override
    public void notifyRefundChanged() {
        refundList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showRefundNoMore() {
        ((TextView) refundLoadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    /**
     * The dialog shows the refundable deposit and the explanation; the confirm listener keeps the
     * order number and the preview, so the cancel can go ahead after confirmation.
     */
    @Override
    public void showCancelPreview(BookOrderCancelPreviewInfo previewInfo, String orderNo) {
        OrderCancelPreviewDialog dialog = new OrderCancelPreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("refundable_deposit", previewInfo.getRefundableDeposit());
        bundle.putString("explain", previewInfo.getExplain());
        dialog.setArguments(bundle);
        dialog.setCallback(new ListCancelConfirmListener(this, orderNo, previewInfo));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showBerthChoice(BookOrderInfo orderInfo, List<BasePackage> packages) {
        // The picker receives the order's parking id, a title and the available packages; a
        // selection reaches openCreateOrder through ListPackageSelectListener.
        PackagePickerDialog dialog = new PackagePickerDialog(getActivity(), orderInfo.getParkId(), 2,
                getString(R.string.book_parking_space), packages, getChildFragmentManager(), null);
        dialog.setListener(new ListPackageSelectListener(this, orderInfo, packages));
        dialog.showPicker();
    }

    /**
     * Starts order creation prefilled with the old order's parking id, name and address plus the
     * chosen package's duration and price, all in one bundle under book_order_create_bundle.
     */
    void openCreateOrder(BookOrderInfo orderInfo, BasePackage selectedPackage) {
        Intent intent = new Intent(getActivity(), BookOrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parking_id", orderInfo.getParkId());
        bundle.putString("parking_name", orderInfo.getParkingName());
        bundle.putString("parking_addr", orderInfo.getParkingAddr());
        bundle.putInt("duration", selectedPackage.getDuration());
        bundle.putInt("price", selectedPackage.getPrice());
        intent.putExtra("book_order_create_bundle", bundle);
        this.startActivity(intent);
    }

    @Override
    public void showCannotCancel() {
        ToastUtils.showShortToast(getActivity(), R.string.order_can_not_be_canceled, false);
    }

    @Override
    public void showCancelled() {
        ToastUtils.showShortToast(getActivity(), R.string.book_order_canceled, true);
    }

    /**
     * Selecting a tab by index relies on the order set in onCreateView; select fires the tab
     * listener as a user tap would.
     */
    @Override
    public void selectUsableTab() {
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void selectFinishedTab() {
        tabLayout.getTabAt(1).select();
    }

    @Override
    public void selectRefundTab() {
        tabLayout.getTabAt(2).select();
    }

}
