/*
 * Loads and deletes locks through the API and routes the results to the view. Each request's
 * subscription is registered with addSubscription. Results reach LoadLocksCallback or
 * DeleteLockCallback through the base presenter's subscribe helper, and a finished delete ends by
 * reloading the list.
 */
package com.hikvision.park.adminlock.list;

import android.content.Context;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.common.base.BasePresenter;

import java.util.List;

import org.apache.log4j.Logger;

public class LockListPresenter extends BasePresenter<LockListContract.LockListView> {
    private static final Logger logger = Logger.getLogger(LockListPresenter.class);

    /**
     * The last list received from the server, written by LoadLocksCallback.
     */
    List<HikLock> locks;

    public LockListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(LockListContract.LockListView view) {
        super.attachView(view);
    }

    public void loadLocks() {
        addSubscription(api.getHikLockList(String.valueOf(1))
                .subscribe(subscribe(new LoadLocksCallback(this))));
    }

    public void deleteLock(String lockCode) {
        addSubscription(api.deleteHikLock(lockCode)
                .subscribe(subscribe(new DeleteLockCallback(this))));
    }

}
