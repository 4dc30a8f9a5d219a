/*
 * Shows the user's bag orders in two tabs, usable and expired, each a RecyclerView whose adapter
 * chain is rebuilt whenever the presenter delivers a list. Row buttons use the shared
 * renewClickListener and cancelClickListener, which read the tapped order from the view tag and
 * call the presenter. The presenter answers through the view methods here, such as the purchase
 * dialog for renewal or the cancel preview dialog, whose confirmation comes back through
 * CancelConfirmListener. Helper classes in this package read the package-visible lists, listeners
 * and presenter directly.
 */
package com.hikvision.park.user.bag;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.BagOrderCancelPreviewInfo;
import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.BagOrderDialog;
import com.hikvision.park.common.dialog.OrderCancelPreviewDialog;
import com.hikvision.park.common.third.payment.PayRequest;
import com.hikvision.park.common.third.payment.PaymentPresenter;
import com.hikvision.park.yuyao.R;

import java.util.List;

import org.apache.log4j.Logger;

public class UserBagListFragment extends BaseMvpFragment<UserBagListPresenter>
        implements UserBagListContract.UserBagListView {

    private static final Logger logger = Logger.getLogger(UserBagListFragment.class);

    /**
     * Package-visible so TabChangeListener can switch which list is visible.
     */
    RecyclerView usableList;
    /**
     * Footer of the current usable adapter chain; replaced on each showUsableBags call and null
     * before the first one.
     */
    private View usableLoadMoreView;
    RecyclerView expiredList;
    private View expiredLoadMoreView;
    private TabLayout tabLayout;

    /**
     * One instance serves every row's renew button in both adapters; the tapped order travels in
     * the button's tag.
     */
    View.OnClickListener renewClickListener = new RenewClickListener(this);

    /**
     * Shared by all usable rows; UsableBagAdapter tags each cancel button with its order.
     */
    View.OnClickListener cancelClickListener = new CancelClickListener(this);

    @Override
    public UserBagListPresenter createPresenter() {
        return new UserBagListPresenter(getActivity());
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_bag_list, container, false);
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab does not trigger a load here.
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.valid));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.expired));
        tabLayout.addOnTabSelectedListener(new TabChangeListener(this));
        usableList = (RecyclerView) view.findViewById(R.id.usable_list_recycler_view);
        expiredList = (RecyclerView) view.findViewById(R.id.expired_list_recycler_view);
        return view;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.my_bag));
        super.onResume();
    }

    @Override
    public void showUsableBags(List<BagOrderInfo> bagOrderInfos) {
        // A null layout manager marks the first setup of this list, so the divider is added only
        // once; otherwise each call would stack another divider. The layout manager itself is
        // replaced on every call.
        if (usableList.getLayoutManager() == null) {
            usableList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        usableList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adapter chain: UsableBagAdapter renders rows, EmptyWrapper shows the empty view when
        // there are no orders, and LoadMoreWrapper adds the footer whose listener asks for more
        // usable orders.
        UsableBagAdapter adapter = new UsableBagAdapter(UserBagListFragment.this,
                getActivity(), R.layout.parking_bag_list_item_layout, bagOrderInfos);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper addHeaderAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, usableList, false);
        ((TextView) headerView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_usable_bag);
        addHeaderAdapter.setEmptyView(headerView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(addHeaderAdapter);
        // A new footer is inflated on each call, so showUsableNoMore changes only the footer of
        // the latest chain.
        usableLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.setLoadMoreView(usableLoadMoreView);
        loadMoreAdapter.setOnLoadMoreListener(new UsableLoadMoreListener(this));
        usableList.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyUsableDataChanged() {
        // Notifies the adapter set on the list, the outermost wrapper, so the whole chain rebinds.
        usableList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showUsableNoMore() {
        // Requires showUsableBags to have run first; before that usableLoadMoreView is null.
        TextView textView = (TextView) usableLoadMoreView.findViewById(R.id.load_more_tv);
        textView.setText(R.string.no_more);
    }

    @Override
    public void showExpiredBags(List<BagOrderInfo> bagOrderInfos) {
        // Same setup as the usable list, with ExpiredBagAdapter rows and ExpiredLoadMoreListener
        // on the footer; the empty view uses the no_usable_bag text.
        if (expiredList.getLayoutManager() == null) {
            expiredList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        expiredList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ExpiredBagAdapter adapter = new ExpiredBagAdapter(UserBagListFragment.this,
                getActivity(), R.layout.parking_bag_list_item_layout, bagOrderInfos);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper addHeaderAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, expiredList, false);
        ((TextView) headerView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_usable_bag);
        addHeaderAdapter.setEmptyView(headerView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(addHeaderAdapter);
        expiredLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.setLoadMoreView(expiredLoadMoreView);
        loadMoreAdapter.setOnLoadMoreListener(new ExpiredLoadMoreListener(this));
        expiredList.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyExpiredDataChanged() {
        expiredList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showExpiredNoMore() {
        // Like showUsableNoMore, this works only after showExpiredBags has created the footer.
        TextView textView = (TextView) expiredLoadMoreView.findViewById(R.id.load_more_tv);
        textView.setText(R.string.no_more);
    }

    @Override
    public void showPurchaseDialog(final BagOrderInfo orderInfo, List<BasePackage> packageList) {
        // The purchase dialog takes parking and plate objects, so they are rebuilt from the fields
        // of the order being renewed. The chosen package comes back through PackageSelectListener,
        // which also holds that order.
        ParkingInfo parkingInfo = new ParkingInfo();
        parkingInfo.setParkId(orderInfo.getParkId());
        parkingInfo.setParkingName(orderInfo.getParkingName());
        parkingInfo.setParkingAddr(orderInfo.getParkingAddr());
        PlateInfo plateInfo = new PlateInfo();
        plateInfo.setPlateNo(orderInfo.getPlateNo());
        plateInfo.setPlateColor(orderInfo.getPlateColor());
        BagOrderDialog dialog =
                new BagOrderDialog(getActivity(), plateInfo, parkingInfo, true);
        dialog.setSelectListener(new PackageSelectListener(this, orderInfo));
        dialog.show();
    }

    /**
     * Starts payment for the package chosen in the purchase dialog. PaymentResultListener receives
     * the result together with the original order.
     */
    void startPayment(BagOrderInfo orderInfo, BasePackage bagPackage) {
        PaymentPresenter.Builder builder = new PaymentPresenter.Builder(getActivity());
        PayRequest request = new PayRequest();
        // Park id, plate number and plate color come from the order being renewed; price and
        // duration come from the chosen package.
        request.payType = orderInfo.getParkId();
        request.orderNo = orderInfo.getPlateNo();
        request.status2 = orderInfo.getPlateColor();
        request.cost = bagPackage.getPrice();
        request.amount = bagPackage.getDuration();
        builder.withRequest(request).withListener(new PaymentResultListener(this, orderInfo));
        builder.build().startPayment(getChildFragmentManager(), null);
    }

    @Override
    public void selectUsableTab() {
        // Selecting a different tab goes through TabChangeListener, which switches visibility and
        // loads that list. If tab 0 is already selected, only the reselect callback runs, and it
        // does nothing.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void selectExpiredTab() {
        // Works like selectUsableTab, for the expired tab.
        tabLayout.getTabAt(1).select();
    }

    @Override
    public void showPackageNotConfigured() {
        ToastUtils.showShortToast(getActivity(), R.string.bag_package_not_config, false);
    }

    @Override
    public void showCancelSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.request_cancel_bag_order_success, true);
    }

    @Override
    public void showCancelPreview(BagOrderCancelPreviewInfo previewInfo, final BagOrderInfo bagOrderInfo) {
        OrderCancelPreviewDialog dialog = new OrderCancelPreviewDialog();
        Bundle bundle = new Bundle();
        // The preview's refundable deposit and explanation go to the dialog as arguments. The
        // callback keeps both the order and the preview, so a confirmation can use the preview's
        // cancel time.
        bundle.putInt("refundable_deposit", previewInfo.getRefundableDeposit());
        bundle.putString("explain", previewInfo.getExplain());
        dialog.setArguments(bundle);
        dialog.setCallback(new CancelConfirmListener(this, bagOrderInfo, previewInfo));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showCannotCancel() {
        ToastUtils.showShortToast(getActivity(), R.string.order_can_not_be_canceled, false);
    }
}
