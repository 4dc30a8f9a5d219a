/*
 * Success action for the customer service info request. It caches the phone on the presenter so
 * that later requestPhone calls skip the network, then updates the view for either a missing or a
 * present number.
 */
package com.hikvision.park.customerservice;

import android.text.TextUtils;

import com.cloud.api.bean.CustomerServiceInfo;

class PhoneInfoCallback implements rx.functions.Action1 {
    final CustomerServicePresenter presenter;
    final boolean callAfterLoad;

    PhoneInfoCallback(CustomerServicePresenter presenter, boolean callAfterLoad) {
        this.presenter = presenter;
        this.callAfterLoad = callAfterLoad;
    }

    @Override
    public void call(Object o) {
        onPhoneLoaded((CustomerServiceInfo) o);
    }

    public void onPhoneLoaded(CustomerServiceInfo customer) {
        // A null or empty phone is cached too, but requestPhone checks isEmpty, so the next
        // request fetches again.
        presenter.phone = customer.getPhone();
        if (TextUtils.isEmpty(presenter.phone)) {
            presenter.getView2().showPhoneNotConfigured();
        } else {
            presenter.getView2().showPhone(presenter.phone);

            // The number is shown in the text before any confirmation opens, so the screen is
            // filled even when the user cancels the call.
            if (callAfterLoad) {
                presenter.getView2().showCallConfirm(presenter.phone);
            }
        }
    }
}
