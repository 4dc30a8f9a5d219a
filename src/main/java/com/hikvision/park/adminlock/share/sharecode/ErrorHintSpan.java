/*
 * Clickable tail of the QR error hint in ShareCodeFragment; a tap retries QR generation and hides
 * the hint.
 */
package com.hikvision.park.adminlock.share.sharecode;

import android.text.style.ClickableSpan;
import android.view.View;

class ErrorHintSpan extends ClickableSpan {
    private final ShareCodeFragment fragment;

    ErrorHintSpan(ShareCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        // Regenerates from the current qrCodeContent; if that fails again, showQrCode makes the
        // hint visible again.
        fragment.loadQrCode();
        fragment.qrErrorHintTv.setVisibility(View.GONE);
    }
}
