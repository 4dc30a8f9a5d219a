/*
 * Handles the disagree button by asking the fragment to show its warning dialog; it neither stores
 * anything nor closes the screen.
 */
package com.hikvision.park.privacy;

import android.view.View;

class NotAgreeClickListener implements View.OnClickListener {

    final PrivacyPolicyFragment fragment;

    NotAgreeClickListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showErrorTip();
    }
}
