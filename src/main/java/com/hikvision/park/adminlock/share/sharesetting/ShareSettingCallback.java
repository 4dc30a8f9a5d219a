/*
 * Updates the lock's share state and the share-setting view after a share-state save succeeds. It
 * uses the share flag, limit and end date captured when the request was made, and then records the
 * new sharing state on the presenter.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import com.cloud.api.bean.HikLockConfigureInfo;

class ShareSettingCallback implements rx.functions.Action1 {

    private final ShareSettingPresenter presenter;
    private final boolean shared;
    private final String limit;
    private final String endDate;

    ShareSettingCallback(ShareSettingPresenter presenter, boolean shared, String limit, String endDate) {
        this.presenter = presenter;
        this.shared = shared;
        this.limit = limit;
        this.endDate = endDate;
    }

    @Override
    public void call(Object o) {
        onShareStateSaved((Void) o);
    }

    public void onShareStateSaved(Void aVoid) {
        // A shared lock is stored as state 1 and an unshared lock as 2.
        presenter.hikLock.setShareState(shared ? 1 : 2);
        HikLockConfigureInfo configureInfo = new HikLockConfigureInfo();
        // Integer.valueOf throws NumberFormatException unless limit is a decimal integer string.
        configureInfo.setShareLimit(Integer.valueOf(limit));
        configureInfo.setEndValidDate(endDate);
        presenter.getView2().showShareConfig(shared, configureInfo);
        // The share code appears only when sharing goes from off to on; every other save just
        // reports success.
        if (presenter.isSharing != shared && shared) {
            presenter.getView2().showShareCode();
        } else {
            presenter.getView2().showSetSuccess();
        }
        // This is updated after the comparison above, so the next save compares against this one.
        presenter.isSharing = shared;
    }
}
