/*
 * Forwards taps on the berth row of BagOrderCreateFragment to the presenter's onBerthClick.
 */
package com.hikvision.park.bag;

import android.view.View;

class ChooseBerthClickListener implements View.OnClickListener {
    final BagOrderCreateFragment fragment;

    ChooseBerthClickListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BagPresenter) fragment.presenter).onBerthClick();
    }
}
