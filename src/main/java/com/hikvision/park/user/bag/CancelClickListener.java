/*
 * Handles taps on a usable order's cancel button: the view's tag holds the BagOrderInfo set by
 * UsableBagAdapter, which is passed to the presenter to fetch a cancellation preview.
 */
package com.hikvision.park.user.bag;

import android.view.View;

import com.cloud.api.bean.BagOrderInfo;

class CancelClickListener implements View.OnClickListener {

    final UserBagListFragment fragment;

    CancelClickListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BagOrderInfo bagOrderInfo = (BagOrderInfo) v.getTag();
        fragment.presenter.previewCancelBagOrder(bagOrderInfo);
    }
}
