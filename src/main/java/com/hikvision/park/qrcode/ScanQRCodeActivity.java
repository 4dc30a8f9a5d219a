/*
 * Hosts the scanning screen. The launch intent's "bundle" extra becomes the arguments of a
 * ScanQRCodeFragment, which is placed in ui_container on first creation. On every resume the
 * activity checks the camera permission. If the permission is missing, it shows a confirm dialog
 * whose confirm button leads to permission settings through PermissionSettingCallback. Both the
 * home button and the back button close the activity.
 */
package com.hikvision.park.qrcode;

import android.os.Bundle;
import android.view.MenuItem;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.common.util.PermissionUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

public class ScanQRCodeActivity extends BaseActivity {

    private ConfirmDialog confirmDialog;
    private ScanQRCodeFragment scanFragment;

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        scanFragment = new ScanQRCodeFragment();
        scanFragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_qrcode);
        // Adding only when there is no saved state avoids a second scanner fragment on top of the
        // one the manager restores.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), scanFragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                return true;
            default:
                // Returning false lets the fragment handle other items, such as its add-by-hand
                // entry.
                return false;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // index 2 is the camera permission
        if (!PermissionUtils.checkSelfPermissionWrapper(this, PermissionUtils.REQUEST_PERMISSIONS[2])) {
            showCameraPermissionDialog();
        }
    }

    private void showCameraPermissionDialog() {
        // Dismisses a dialog left from an earlier resume first, so repeated resumes without
        // permission show at most one dialog.
        if (confirmDialog != null && !confirmDialog.isHidden()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(getString(R.string.open_camera_permission));
        confirmDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.open_permission));
        confirmDialog.setCallback(new PermissionSettingCallback(this));
        confirmDialog.show(getSupportFragmentManager(), null);
    }

}
