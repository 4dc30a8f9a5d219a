/*
 * Runs the camera QR scanner and shows whatever the presenter resolves. The scan_business_type
 * argument picks the path. Type 1 sends each scanned text to the lock lookup and adds a menu item
 * for entering a lock by hand. Any other value sends the text to the general code lookup. The
 * camera starts in onStart and spotting starts in onResume, while onPause stops the camera and
 * unchecks the flash box. A success either replaces the container with a lock or parking
 * confirmation screen on the back stack, or shows a coupon toast. Every error or message toast
 * also finishes the activity.
 */
package com.hikvision.park.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.cloud.api.bean.HikLock;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.adminlock.add.AddLockActivity;
import com.hikvision.park.adminlock.add.ConfirmAddLockFragment;
import com.hikvision.park.agv.launchagv.ConfirmParkingFragment;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class ScanQRCodeFragment extends BaseMvpFragment implements QRCodeView.Delegate, ScanQRCodeContract.ScanView {

    private static final Logger logger = Logger.getLogger(ScanQRCodeFragment.class);

    /**
     * Package-visible so that FlashCheckedListener can switch the flashlight; it is assigned in
     * onCreateView.
     */
    ZXingView zxingView;

    /**
     * Also read by FlashCheckedListener, which relabels the box.
     */
    CheckBox flashCheckBox;

    /**
     * 扫码业务类型
     */
    private int scanBusinessType = -1;

    @Override
    public ScanQRCodePresenter createPresenter() {
        return new ScanQRCodePresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to -1 when the key is missing, and -1 takes the general lookup path.
            scanBusinessType = bundle.getInt("scan_business_type", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enabling the options menu here lets onCreateOptionsMenu run for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_scan_qrcode, container, false);
        zxingView = view.findViewById(R.id.zxingview);
        zxingView.setDelegate(this);
        flashCheckBox = view.findViewById(R.id.flash_state_chk);
        flashCheckBox.setOnCheckedChangeListener(new FlashCheckedListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        zxingView.startCamera();
        zxingView.showScanRect();
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.scan_qrcode));
        super.onResume();
        zxingView.startSpot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the items already in the menu, so only this fragment's add-by-hand item can
        // appear, and only for type 1.
        menu.clear();
        if (scanBusinessType == 1) {
            inflater.inflate(R.menu.add_code_by_hand, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.add_lock_by_hand:
                startActivity(new Intent(getActivity(), AddLockActivity.class));
                // The scanner is finished after manual entry starts, so going back from that
                // screen does not return here.
                getActivity().finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        zxingView.stopCamera();
        // If the box was checked, this fires FlashCheckedListener, which turns the flashlight off
        // and resets the label to match the stopped camera.
        flashCheckBox.setChecked(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        zxingView.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // With type 1 the text is looked up as a lock code. Any other type asks the server what
        // kind of code it is.
        if(scanBusinessType == 1) {
            ((ScanQRCodePresenter) presenter).resolveCouponCode(result);
        }else{
            ((ScanQRCodePresenter) presenter).resolveQrCode(result);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShortToast(getActivity(), R.string.scan_qrcode_open_camera_error, false);
        getActivity().finish();
    }

    @Override
    public void showQrcodeError() {
        ToastUtils.showShortToast(getActivity(), R.string.qrcode_error, false);
        getActivity().finish();
    }

    @Override
    public void showQrcodeTypeError() {
        ToastUtils.showShortToast(getActivity(), R.string.qrcode_type_error, false);
        getActivity().finish();
    }

    @Override
    public void showAddLockFragment(HikLock hikLock) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ConfirmAddLockFragment hikLockFragment = new ConfirmAddLockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scan_business_type", scanBusinessType);
        // The confirmation screen receives the same business type together with the lock as a
        // Serializable.
        bundle.putSerializable("hik_lock", hikLock);
        hikLockFragment.setArguments(bundle);
        // Replaces the scanner in the activity's ui_container; because the transaction is on the
        // back stack, popping it brings the scanner back.
        fragmentTransaction.replace(R.id.ui_container, hikLockFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void showCouponSuccess() {
        View toastView = LayoutInflater.from(getActivity()).inflate(R.layout.toast_dialog_scan_qrcode_get_coupon_success,null);
        Toast toast = new Toast(getActivity());
        // FILL gravity stretches the custom toast view over the whole screen.
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
        // The toast stays visible after the activity finishes, because a toast is not tied to the
        // activity's window.
        getActivity().finish();
    }

    @Override
    public void showConfirmParkingFragment(Integer parkId) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ConfirmParkingFragment confirmParkingFragment = new ConfirmParkingFragment();
        Bundle bundle = new Bundle();
        // putInt unboxes parkId here, so the value passed in must be non-null.
        bundle.putInt("parkId", parkId);
        confirmParkingFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.ui_container, confirmParkingFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void showServerOrNetworkError() {
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
        getActivity().finish();
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
        getActivity().finish();
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showShortToast(getActivity(), text, false);
        getActivity().finish();
    }
}
