/*
 * Worker-thread job that encodes the fragment's qrCodeContent into a square bitmap and posts
 * QrCodeDisplayTask to the UI thread to show it.
 */
package com.hikvision.park.adminlock.share.sharecode;

import android.app.Activity;

import com.hikvision.common.util.DensityUtils;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

class QrCodeGenerateTask implements Runnable {
    final ShareCodeFragment fragment;

    QrCodeGenerateTask(ShareCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity for resources or the UI thread, so the job quits
        // silently and nothing is displayed.
        if (activity == null) {
            return;
        }
        // The size is 200 dp converted to pixels. The bitmap is written to the fragment field from
        // this worker thread and read later by showQrCode on the UI thread; null is treated there
        // as failure.
        fragment.qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(fragment.qrCodeContent,
                DensityUtils.dp2px(activity.getResources(), 200.0F));
        activity.runOnUiThread(new QrCodeDisplayTask(this));
    }
}
