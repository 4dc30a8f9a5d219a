/*
 * Switches the scanner's flashlight on or off as the fragment's flash check box changes. It then
 * relabels the box with the action its next tap will perform.
 */
package com.hikvision.park.qrcode;

import android.widget.CompoundButton;

import com.hikvision.park.yuyao.R;

class FlashCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ScanQRCodeFragment fragment;

    FlashCheckedListener(ScanQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.zxingView.openFlashlight();
            fragment.flashCheckBox.setText(fragment.getString(R.string.flash_close));
        } else {
            fragment.zxingView.closeFlashlight();
            fragment.flashCheckBox.setText(fragment.getString(R.string.flash_open));
        }
    }

}
