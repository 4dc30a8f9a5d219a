/*
 * Decides how a lock is shown from its role type and submits the add request. It keeps the scan
 * business type that AddLockCallback checks after success, and the fragment sets that type before
 * dispatching the lock.
 */
package com.hikvision.park.adminlock.add;

import android.content.Context;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

/**
 * Description: 确认添加锁Presenter
 */
public class ConfirmAddLockPresenter extends BasePresenter<ConfirmAddLockContract.ConfirmAddLockView> {

    private static final Logger logger = Logger.getLogger(ConfirmAddLockPresenter.class);
    /**
     * Stays 0 until setScanBusinessType is called; only the value 1 together with role type 1
     * leads to the share prompt.
     */
    int scanBusinessType;

    public ConfirmAddLockPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(ConfirmAddLockContract.ConfirmAddLockView view) {
        super.attachView(view);
    }

    public void addLock(String lockCode, Integer roleType, String lockAddress , String lockAlias) {
        // roleType goes both to the API and to the callback, which uses it to choose between the
        // share prompt and plain success.
        addSubscription(api.addLock(lockCode , roleType , lockAddress , lockAlias).subscribe(subscribe
                (new AddLockCallback(this , roleType))));
    }

    public void setScanBusinessType(int scanBusinessType) {
        this.scanBusinessType = scanBusinessType;
    }

    public void dispatchLockByRole(HikLock lock) {
        // A null role type is only logged, and any value other than 1 or 2 is ignored, so in both
        // cases the view stays hidden.
        if (lock.getRoleType() == null) {
            logger.error(" lock type is null!");
        } else if (lock.getRoleType().intValue() == 1) {
            getView2().showOwnerLock(lock);
        } else if (lock.getRoleType().intValue() == 2) {
            getView2().showBeneficiaryLock(lock);
        }
    }
}
