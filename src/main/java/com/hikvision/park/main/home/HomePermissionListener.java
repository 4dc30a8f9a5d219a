/*
 * Receives the camera-permission check result for scanning. It either shows the fragment's
 * permission dialog or opens the QR scan screen.
 */
package com.hikvision.park.main.home;

import android.content.Intent;

import com.hikvision.common.util.PermissionUtils;
import com.hikvision.park.qrcode.ScanQRCodeActivity;

class HomePermissionListener implements PermissionUtils.OnPermissionStateListener {

    final HomeFragment fragment;

    HomePermissionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionStateListener(int requestCode, int state) {
        // Only states 1 and 2 are acted on; any other state leaves the screen unchanged.
        if (state == 1) {
            // 弹框提示开启相机权限
            fragment.showCameraPermissionDialog();
        } else if (state == 2) {
            // 权限已获取，跳转扫一扫二维码界面
            Intent scanIntent = new Intent(fragment.getActivity(), ScanQRCodeActivity.class);
            fragment.startActivity(scanIntent);
        }
    }
}
