/*
 * Forms the clickable tail of the connect hint. A tap retries the connection with isClick true, so
 * if Bluetooth is off the prompt toast also appears.
 */
package com.hikvision.park.controllock;

import android.text.style.ClickableSpan;
import android.view.View;

class ManualConnectSpan extends ClickableSpan {

    final ControlLockFragment fragment;

    ManualConnectSpan(ControlLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.presenter.connect(fragment.lock, fragment.lock.getLockType(), true);
    }
}
