/*
 * Loads one lock for the edit screen and submits alias and address changes through the api. It
 * reports to ModifyLockContract.View2 through the load and success handler classes.
 */
package com.hikvision.park.adminlock.detail;

import android.content.Context;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class ModifyLockPresenter extends BasePresenter<ModifyLockContract.View2> {

    static final Logger LOG = Logger.getLogger(ModifyLockPresenter.class);

    HikLock lock;

    public ModifyLockPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(ModifyLockContract.View2 view) {
        super.attachView(view);
    }

    public void modifyLock(String lockCode, String lockAddress, String lockAlias) {
        // The order differs here: api.modifyLock takes the alias before the address, while
        // this method takes the address first.
        addSubscription(api.modifyLock(lockCode, lockAlias, lockAddress)
                .subscribe(subscribe(new ModifyLockSuccessHandler(this))));
    }

    public void loadLock(String lockCode) {
        // Only ModifyLockLoadHandler sets the lock field. Until a load has delivered a lock, every
        // call issues a new request; after that, the cached lock stops any further requests.
        if (lock == null) {
            addSubscription(api.getLock(lockCode)
                    .subscribe(subscribe(new ModifyLockLoadHandler(this))));
        }
    }
}
