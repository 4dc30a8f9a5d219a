/*
 * Mediates between the detail fragment and the remote api: it loads and deletes one lock and
 * routes share taps, reporting through LockDetailContract.View2. Responses arrive in the handler
 * classes, which write the cached lock back here.
 */
package com.hikvision.park.adminlock.detail;

import android.content.Context;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class LockDetailPresenter extends BasePresenter<LockDetailContract.View2> {

    static final Logger LOG = Logger.getLogger(LockDetailPresenter.class);

    HikLock lock;

    public LockDetailPresenter(Context context) {
        super(context);
    }

    public void loadLock(String lockCode) {
        // A cached beneficiary lock (role 2) is redrawn without a request. Anything else, such as
        // no lock yet or an owner lock, is fetched again.
        if (lock == null || lock.getRoleType() == null || lock.getRoleType() != 2) {
            addSubscription(api.getLock(lockCode)
                    .subscribe(subscribe(new LockDetailLoadHandler(this))));
        } else {
            if (lock.getRoleType() == null) {
                LOG.error(" lock type is null!");
            } else if (lock.getRoleType() == 1) {
                getView2().showOwnerLock(lock);
            } else if (lock.getRoleType() == 2) {
                getView2().showBeneficiaryLock(lock);
            }
        }
    }

    public void deleteLock(String lockCode) {
        addSubscription(api.deleteLock(lockCode)
                .subscribe(subscribe(new LockDeleteHandler(this))));
    }

    /**
     * Share state 1 opens the share homepage and state 2 the share settings; null is logged, and
     * any other value does nothing.
     */
    public void navigateByShareState(HikLock lock) {
        if (lock.getShareState() == null) {
            LOG.error(" lock share state is null!");
        } else if (lock.getShareState() == 1) {
            getView2().openShareHomepage(lock);
        } else if (lock.getShareState() == 2) {
            getView2().openShareSetting(lock);
        }
    }

}
