/*
 * Requests the coupons usable for a record, park and business type. The result goes through
 * CouponChooseCallback to the attached view, and the request is added to the presenter's
 * subscriptions.
 */
package com.hikvision.park.park.choosecoupon;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

public class CouponChoosePresenter extends BasePresenter<CouponChooseContract.CouponChooseView> {

    public CouponChoosePresenter(Context context) {
        super(context);
    }

    public void loadCoupons(String uniqueId, Integer parkId, Integer businessType) {
        addSubscription(api
                .getUsableCoupons(uniqueId, parkId, businessType)
                .subscribe(subscribe(new CouponChooseCallback(this))));
    }
}
