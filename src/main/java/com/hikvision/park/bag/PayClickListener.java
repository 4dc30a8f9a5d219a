/*
 * Sends taps on the pay button of the order form to the presenter's onConfirm.
 */
package com.hikvision.park.bag;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final BagOrderCreateFragment fragment;

    PayClickListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BagPresenter) fragment.presenter).onConfirm();
    }
}
