/*
 * Lets the user type a lock code or start a camera scan to add a lock. The confirm button asks
 * AddLockPresenter to look the code up, and a found lock comes back through showConfirmLock, which
 * swaps in ConfirmAddLockFragment. The scan area first runs a camera permission check with request
 * code 2. A grant opens the scanner, and a refusal opens a dialog that can lead to the system
 * permission settings.
 */
package com.hikvision.park.adminlock.add;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cloud.api.bean.HikLock;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.qrcode.ScanQRCodeActivity;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class AddLockFragment extends BaseMvpFragment implements AddLockContract.AddLockView {

    private static final Logger logger = Logger.getLogger(AddLockFragment.class);
    ClearEditText codeEditText;
    Button confirmButton;
    /**
     * Kept so that a repeated refusal can dismiss the previous permission dialog before a new one
     * is shown.
     */
    private ConfirmDialog confirmDialog;


    public AddLockPresenter createPresenter() {
        return new AddLockPresenter(getActivity());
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
        View root = inflater.inflate(R.layout.fragment_add_lock, container, false);
        codeEditText = (ClearEditText) root.findViewById(R.id.code_et);
        confirmButton = (Button) root.findViewById(R.id.confirm_btn);
        codeEditText.setEditTextFilter(100, null);
        codeEditText.addTextChangedListener(new CodeTextWatcher(this));
        RelativeLayout scanLayout = (RelativeLayout) root.findViewById(R.id.scan_layout);
        scanLayout.setOnClickListener(new ScanLayoutClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        return root;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.add_lock_hand));
        super.onResume();
    }

    /**
     * 显示确认添加锁界面
     */
    @Override
    public void showConfirmLock(HikLock lock) {
        // Replaces this fragment in the shared container and adds the step to the back stack, so
        // Back returns to the code entry.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().
                beginTransaction();
        ConfirmAddLockFragment fragment = new ConfirmAddLockFragment();
        Bundle bundle = new Bundle();
        // Business type 1 reaches ConfirmAddLockPresenter, and for role type 1 it makes a
        // successful add offer sharing.
        bundle.putInt("scan_business_type", 1);
        bundle.putSerializable("hik_lock" , lock);
        fragment.setArguments(bundle);
        transaction.replace(R.id.ui_container , fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 matches the one ScanLayoutClickListener passes to PermissionUtils, so
        // this case handles that camera request.
        switch (requestCode) {
            case 2:
                // An empty result array counts as a refusal, which covers a request that was
                // interrupted before the user answered.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    navigateToScanQRCode();
                } else {
                    showCameraPermissionDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示申请相机权限对话框
     */
    final void showCameraPermissionDialog() {
        String content = getString(R.string.open_camera_permission);
        // Keeps a single permission dialog: a previous one that is not hidden is dismissed before
        // the field is replaced.
        if (confirmDialog != null && !confirmDialog.isHidden()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(content);
        confirmDialog.setButtonTexts(getString(R.string.cancel), getString(R.string
                .open_permission));
        // Confirming opens the system permission settings, and cancelling does nothing further.
        confirmDialog.setCallback(new PermissionSettingListener(this));
        confirmDialog.show(getChildFragmentManager(), null);
    }

    /**
     * 跳转至扫描二维码（条形码）页面
     */
    final void navigateToScanQRCode() {
        Intent intent = new Intent(getActivity() , ScanQRCodeActivity.class);
        Bundle bundle = new Bundle();
        // Passes the same business type 1 to the scanner, nested in a bundle stored under the key
        // bundle.
        bundle.putInt("scan_business_type", 1);
        intent.putExtra("bundle" , bundle);
        startActivity(intent);
        // The hosting activity is finished, so leaving the scanner does not return to the manual
        // entry screen.
        getActivity().finish();
    }
}
