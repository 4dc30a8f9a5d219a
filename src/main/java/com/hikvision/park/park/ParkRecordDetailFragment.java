/*
 * Bill detail screen for one parking record, driven by ParkPresenter: the presenter pushes a
 * ParkViewState into the data binding and calls the View2 methods, while button, menu, dialog and
 * payment listeners send user actions back to presenter methods. onCreate passes the unique id and
 * park id from the arguments to the presenter. onCreateView must run before setState or
 * showPayRecords because it creates the binding. Payment runs startPayment, then PaymentCallback,
 * then the order state check, whose finish reloads the bill; a chosen coupon returns through
 * request code 1 into applyCoupon.
 */
package com.hikvision.park.park;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.api.bean.BillPayRecordInfo;
import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.agv.fetchingprocess.FetchingProcessActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.BillChangePromptDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.LargeAvatarDialog;
import com.hikvision.park.common.dialog.OrderStateCheckDialog;
import com.hikvision.park.common.third.payment.PayOrder;
import com.hikvision.park.common.third.payment.PaymentPresenter;
import com.hikvision.park.databinding.FragmentParkRecordDetailBinding;
import com.hikvision.park.park.choosecoupon.CouponChooseListActivity;
import com.hikvision.park.park.complain.BillComplainActivity;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * 进场记录详情界面
 */
public class ParkRecordDetailFragment extends BaseMvpFragment implements ParkRecordDetailContract.View2 {

    /**
     * DataBinding对象
     */
    private FragmentParkRecordDetailBinding binding;

    /**
     * 车辆照片对话框
     */
    private LargeAvatarDialog platePhotoDialog;

    /**
     * 菜单是否隐藏
     */
    private boolean menuHidden = true;


    /**
     * Fragment中的{@link ParkPresenter}将作为状态的管理者
     */
    public BasePresenter getView2() {
        // Returns the result of createPresenter, so every call gets a newly built presenter rather than
        // a shared one.
        return createPresenter();
    }

    /**
     * Fragment中的{@link ParkPresenter}将作为状态的管理者
     */
    public ParkPresenter createPresenter() {
        return new ParkPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for menu callbacks so onCreateOptionsMenu runs and the complaint item can
        // appear.
        setHasOptionsMenu(true);
        // 解析Bundle
        Bundle bundle = getArguments();
        // Arguments are null when the activity's intent had no detail bundle; in that case the
        // presenter gets no identity from here.
        if (bundle != null) {
            // Values are cast directly, so a park_id stored as anything other than an Integer
            // would throw ClassCastException.
            String uniqueId = (String) bundle.get("unique_id");
            Integer parkId = (Integer) bundle.get("park_id");
            // 将参数传递进Presenter
            ((ParkPresenter) presenter).setParkIdentity(uniqueId, parkId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据请求码解析对应的逻辑
        switch (requestCode) {
            // Request code 1 is the one openCouponChoose uses; a cancelled result or missing data
            // applies nothing.
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // 读取券码
                    String couponCode = data.getStringExtra("coupon_code");
                    ((ParkPresenter) presenter).applyCoupon(couponCode);
                }
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_park_record_detail, container,
                false);
        // 检测Binding是否为空
        if (binding == null) {
            // Fails fast here, since every other method reads binding without checking it.
            throw new RuntimeException("Data binding inflate return null!");
        }
        binding.platePhotoView.setOnClickListener(new PlatePhotoClickListener(this));
        binding.primaryBtn.setOnClickListener(new PrimaryClickListener(this));
        binding.secondaryBtn.setOnClickListener(new SecondaryClickListener(this));
        binding.tertiaryBtn.setOnClickListener(new TertiaryClickListener(this));
        binding.payRecordList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.payRecordList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 1,
                getResources().getColor(R.color.navigation_divider_line_color)));
        // Starts with an empty state so the layout's bindings have an object to read before the
        // presenter calls setState.
        binding.setViewState(new ParkViewState());
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is rebuilt from scratch each time, so hiding the item only needs an
        // invalidation and no item removal.
        menu.clear();
        // 菜单未隐藏时加载申诉菜单
        if (!menuHidden) {
            inflater.inflate(R.menu.bill_complain, menu);
        }
    }

    @Override
    public void setMenuHidden(boolean hidden) {
        // Invalidates only on a real change, and only while attached, because getActivity is null
        // when the fragment is not added.
        if (menuHidden != hidden) {
            menuHidden = hidden;
            if (isAdded()) {
                getActivity().supportInvalidateOptionsMenu();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // Only the complaint item is handled and returns true; any other item returns false so
            // it can be handled elsewhere.
            case R.id.bill_complain:
                ((ParkPresenter) presenter).onShowParkDetail();
                result = true;
                break;
        }

        return result;
    }

    final void showPlatePhoto(String url) {
        // The dialog is created once and reused for later taps.
        if (platePhotoDialog == null) {
            platePhotoDialog = new LargeAvatarDialog(getActivity());
        }
        platePhotoDialog.setImageUrl(Uri.parse(url).toString());
        platePhotoDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, not once, so the title is reapplied each time the fragment comes
        // back to the front.
        setToolbarTitle(getString(R.string.bill_detail));
    }


    @Override
    public void setState(ParkViewState state) {
        binding.setViewState(state);
    }

    @Override
    public void showPayRecords(List<BillPayRecordInfo> data) {
        // A new adapter wraps the given list on each call. refreshPayRecords later only notifies
        // this adapter, so this method must have run first, because getAdapter returns null before
        // that.
        BillPayRecordAdapter adapter = new BillPayRecordAdapter(this,
                getActivity(), R.layout.bill_pay_record_list_item_layout, data);
        binding.payRecordList.setAdapter(adapter);
    }

    @Override
    public void refreshPayRecords() {
        binding.payRecordList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showBillChangePrompt(ParkRecordInfo info, Integer currentParkId) {
        // 提示停车时长、停车费有变动
        BillChangePromptDialog dialog = new BillChangePromptDialog();
        Bundle bundle = new Bundle();
        // The prompt shows the new parking time and remaining fee from this record; its callback
        // later starts payment with the same record and park id.
        bundle.putString("park_total_time", info.getParkPeriodTime());
        bundle.putInt("park_fee", info.getShouldPayLeft());
        dialog.setArguments(bundle);
        dialog.setCallback(new BillChangeListener(this, info, currentParkId));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void startPayment(ParkRecordInfo info, Integer currentParkId) {
        PaymentPresenter.Builder builder = new PaymentPresenter.Builder(getActivity());
        PayOrder payOrder = new PayOrder();
        // Fields are filled as they stand: the park id argument, the record's unique id, its park
        // id and business type; the coupon code is empty when the record has no coupon info.
        payOrder.cost = currentParkId;
        payOrder.orderId = info.getUniqueId();
        payOrder.payType = info.getParkId();
        payOrder.status3 = info.getBusiType();
        payOrder.description = info.getCouponInfo() != null ? info.getCouponInfo().getCouponCode() : "";
        builder.withRequest(payOrder);
        builder.withListener(new PaymentCallback(this));
        // The result comes back through PaymentCallback, which on success opens the order state
        // check.
        builder.build().startPayment(getChildFragmentManager(), null);
    }

    @Override
    public void showPaymentPrompt(String orderId) {
        // 检查订单支付状态
        OrderStateCheckDialog promptDialog =
                new OrderStateCheckDialog(getActivity(), orderId, 7);
        // When the check finishes, the listener reloads the bill.
        promptDialog.setListener(new PromptDialogListener(this));
        promptDialog.show();
    }

    @Override
    public void showRefreshFailed() {
        ToastUtils.showShortToast(getActivity(),
                getString(R.string.refresh_bill_for_amount_get_fail), false);
    }

    @Override
    public void openBillComplain(Integer currentParkId, String uniqueId, String startTime) {
        Intent intent = new Intent(getActivity(), BillComplainActivity.class);
        Bundle bundle = new Bundle();
        // putInt unboxes the Integer, so a null park id throws here; the same holds in
        // launchFetchingProcess and for both Integers in openCouponChoose.
        bundle.putInt("park_id", currentParkId);
        bundle.putString("unique_id", uniqueId);
        bundle.putString("start_time", startTime);
        intent.putExtra("bill_complain_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void launchFetchingProcess(Integer parkId) {
        Intent intent = new Intent(getActivity(), FetchingProcessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parkId", parkId);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showFreeLaunchAgvConfirm() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setContent(getString(R.string.free_launch_agv));
        // Confirming reloads the bill through the presenter; a cancel does nothing further.
        dialog.setCallback(new AgvLaunchConfirmListener(this));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showRequestError(Integer errorCode) {
        // The code is appended to the message as it is, so a null code shows as the text null.
        ToastUtils.showShortToast(getActivity(),
                getString(R.string.server_or_network_error) + errorCode, false);
    }

    @Override
    public void showBillPaidHint() {
        ToastUtils.showShortToast(getActivity(), getString(R.string.hint_bill_paid), false);
    }

    @Override
    public void showFreePayConfirm() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setContent(getString(R.string.free_pay_confirm_tip));
        // Confirming calls the presenter's requestPayment; a cancel does nothing.
        dialog.setCallback(new PayConfirmListener(this));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void openCouponChoose(String uniqueId, Integer parkId, Integer businessType, String couponCode) {
        // 跳转券选择界面
        Intent intent = new Intent(getActivity(), CouponChooseListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unique_id", uniqueId);
        bundle.putInt("park_id", parkId);
        bundle.putInt("business_type", businessType);
        bundle.putString("coupon_code", couponCode);
        intent.putExtra("bundle", bundle);
        // Request code 1 ties the result to onActivityResult, where the returned coupon code is
        // applied.
        startActivityForResult(intent, 1);
    }
}
