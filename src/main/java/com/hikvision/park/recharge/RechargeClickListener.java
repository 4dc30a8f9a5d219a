/*
 * Submit-button handler that starts the payment only when the fragment's amount check passes; on
 * failure checkAmount has already shown its toast.
 */
package com.hikvision.park.recharge;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {
    final RechargeFragment fragment;

    RechargeClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.checkAmount()) {
            fragment.submitRecharge();
        }
    }
}
