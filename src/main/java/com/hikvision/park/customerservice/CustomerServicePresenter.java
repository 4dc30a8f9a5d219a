/*
 * Supplies the support phone number to the view and caches it in phone after a fetch. requestPhone
 * uses the cached value when it is non-empty. Otherwise it subscribes to getCustomerServiceInfo,
 * and PhoneInfoCallback stores and shows the result.
 */
package com.hikvision.park.customerservice;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.park.common.base.BasePresenter;

public class CustomerServicePresenter extends BasePresenter<CustomerServiceContract.View2> {
    String phone;

    public CustomerServicePresenter(Context context) {
        super(context);
    }

    public void requestPhone(boolean callAfterLoad) {
        // The flag picks the view call for a cached number: true opens the call confirmation and
        // false only shows the number.
        if (!TextUtils.isEmpty(phone)) {
            if (callAfterLoad) {
                getView2().showCallConfirm(phone);
            } else {
                getView2().showPhone(phone);
            }
        } else {
            addSubscription(api.getCustomerServiceInfo().subscribe(subscribe(
                new PhoneInfoCallback(this, callAfterLoad))
            ));
        }
    }
}
