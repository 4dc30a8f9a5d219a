/*
 * Handles renew taps from either bag list: it reads the BagOrderInfo stored as the button's tag
 * and asks the presenter to load the berth list for it.
 */
package com.hikvision.park.user.bag;

import android.view.View;

import com.cloud.api.bean.BagOrderInfo;

class RenewClickListener implements View.OnClickListener {

    final UserBagListFragment fragment;

    RenewClickListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BagOrderInfo orderInfo = (BagOrderInfo) v.getTag();
        fragment.presenter.loadBerthList(orderInfo);
    }
}
