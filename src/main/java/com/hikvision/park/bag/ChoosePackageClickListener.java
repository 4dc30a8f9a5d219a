/*
 * Forwards taps on the package row to the presenter's loadPackageList; the fragment's BagView
 * callbacks show the result.
 */
package com.hikvision.park.bag;

import android.view.View;

class ChoosePackageClickListener implements View.OnClickListener {
    final BagOrderCreateFragment fragment;

    ChoosePackageClickListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BagPresenter) fragment.presenter).loadPackageList();
    }
}
