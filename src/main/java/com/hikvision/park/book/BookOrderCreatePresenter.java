/*
 * Requests a parking's monthly packages and, through PackagesLoadedAction, hands the resulting
 * list to the attached view's showPackages.
 */
package com.hikvision.park.book;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

public class BookOrderCreatePresenter
        extends BasePresenter<PackageListContract.PackageListCallback> {

    public BookOrderCreatePresenter(Context context) {
        super(context);
    }

    /**
     * pId goes straight to getMonthlyPackages, and the subscription is registered with
     * addSubscription.
     */
    public void loadPackages(Integer pId) {
        addSubscription(api.getMonthlyPackages(pId)
                .subscribe(subscribe(new PackagesLoadedAction(this))));
    }
}
