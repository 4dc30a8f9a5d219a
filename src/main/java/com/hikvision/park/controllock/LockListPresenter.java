/*
 * Fetches the lock list and hands it to the attached view. loadLocks subscribes to
 * api.getHikLockList with the argument "0", and LocksLoadedCallback stores the returned list in
 * locks before calling showLocks.
 */
package com.hikvision.park.controllock;

import android.content.Context;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.common.base.BasePresenter;

import java.util.List;

import org.apache.log4j.Logger;

public class LockListPresenter extends BasePresenter<LockListContract.LockListView> {
    private static final Logger logger = Logger.getLogger(LockListPresenter.class);
    /**
     * Written only by LocksLoadedCallback, so it stays null until a load succeeds.
     */
    List<HikLock> locks;

    public LockListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(LockListContract.LockListView lockListView) {
        super.attachView(lockListView);
    }

    public void loadLocks() {
        addSubscription(api.getHikLockList(String.valueOf(0)).subscribe(subscribe(
                new LocksLoadedCallback(this)
        )));
    }
}
