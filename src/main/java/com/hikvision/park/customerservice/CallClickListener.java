/*
 * Click handler for the phone row that asks the presenter for the number with calling enabled, so
 * a call confirmation follows.
 */
package com.hikvision.park.customerservice;

import android.view.View;

class CallClickListener implements View.OnClickListener {
    final CustomerServiceFragment fragment;

    CallClickListener(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((CustomerServicePresenter)fragment.presenter).requestPhone(true);
    }
}
