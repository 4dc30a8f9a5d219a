/*
 * Looks up a lock by its code through the API and hands the result to LockQueryCallback, which
 * passes it to the view's showConfirmLock.
 */
package com.hikvision.park.adminlock.add;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

/**
 * Description: 手动添加锁Presenter
 */
public class AddLockPresenter extends BasePresenter<AddLockContract.AddLockView> {

    private static final Logger logger = Logger.getLogger(AddLockPresenter.class);

    public AddLockPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(AddLockContract.AddLockView view) {
        super.attachView(view);
    }

    /**
     * lockCode arrives already trimmed from ConfirmClickListener.
     */
    public void queryLock(String lockCode) {
        addSubscription(api.queryLockInfo(lockCode).subscribe(subscribe
                (new LockQueryCallback(this))));
    }
}
