/*
 * Shows the coupons offered by one parking lot and starts payment for a chosen coupon,
 * implementing the coupon list view for a CouponListPresenter. The park id arrives in the fragment
 * arguments, is handed to the presenter in onCreate, and is reused for the rules page opened from
 * the options menu. showCoupons builds the list, startPayment opens a PaymentSession dialog whose
 * result goes to a PaymentResultListener bound to this fragment, and the remaining methods show
 * loading state and errors as toasts.
 */
package com.hikvision.park.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Coupon;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.third.payment.CouponRequestParams;
import com.hikvision.park.common.third.payment.PaymentSession;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * @desc 停车场优惠券列表Fragment
 */

public class ParkingLotCouponListFragment extends BaseMvpFragment
        implements CouponListContract.CouponListView {

    private Integer parkId;
    private RecyclerView recyclerView;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public CouponListPresenter newPresenter() {
        return new CouponListPresenter(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //打开OptionsMenu
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        // The activity stores park_id with putInt, so the boxed value is an Integer. The arguments
        // bundle must be set, as the activity does before adding the fragment.
        parkId = (Integer) bundle.get("park_id");

        ((CouponListPresenter) mPresenter).setParkId(parkId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_parking_lot_coupon_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.parking_coupon_list_recycler_view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items contributed by the host or other fragments so only the entry from
        // R.menu.rule is shown.
        menu.clear();
        inflater.inflate(R.menu.rule, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {
            case R.id.rule:
                Intent intent = new Intent(getActivity(), NoteViewActivity.class);
                // Note type 3 and the park id are passed to NoteViewActivity. Returning true marks
                // the click as handled; other items fall through as unhandled.
                intent.putExtra("note_type", 3);
                intent.putExtra("park_id", parkId);
                startActivity(intent);
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }

    @Override
    public void onResume() {
        // Reset on every resume, so the coupon title reappears whenever this fragment comes back
        // to the foreground.
        setToolBarTitle(getString(R.string.coupon));
        super.onResume();
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        // Layout manager, divider and adapter are all set here, when data arrives, rather than in
        // onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        CouponListAdapter adapter = new CouponListAdapter(this,
                getActivity(), R.layout.parking_coupon_list_item_layout, coupons);
        com.d.a.a.c.a_2 headerAdapter = new com.d.a.a.c.a_2<>(adapter);
        // The empty view is inflated against the list for its layout params without being
        // attached, and its tip text is replaced with the no-coupon message before it is handed to
        // the wrapping adapter.
        View emptyView = LayoutInflater.from(getActivity()).inflate(
                R.layout.empty_view, recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_coupon);
        headerAdapter.a(emptyView);
        recyclerView.setAdapter(headerAdapter);
    }

    @Override
    public void startPayment(Integer parkId, Coupon coupon) {
        PaymentSession.Builder builder = new PaymentSession.Builder(getActivity());
        // Only the coupon's price and id go into the request; the payment dialog is shown through
        // the child fragment manager so it belongs to this fragment.
        CouponRequestParams requestParams = new CouponRequestParams();
        requestParams.price = coupon.getPrice();
        requestParams.couponId = coupon.getCouponId();
        builder.setPaymentParams(requestParams)
                .setOnGetPaymentResultListener(new PaymentResultListener(this));
        PaymentSession paymentSession = builder.create();
        paymentSession.showPaymentDialog(getChildFragmentManager(), null);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showServerOrNetworkError() {
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String message) {
        ToastUtils.showShortToast(getActivity(), message, false);
    }

}
