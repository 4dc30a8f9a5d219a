/*
 * Receives the share code response and picks which ShareCodeView method to call.
 */
package com.hikvision.park.adminlock.share.sharecode;

import android.text.TextUtils;

import com.cloud.api.bean.HikLockShareCodeInfo;

class ShareCodeCallback implements rx.functions.Action1 {

    private final ShareCodePresenter presenter;

    ShareCodeCallback(ShareCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleShareCodeInfo((HikLockShareCodeInfo) t);
    }

    /**
     * A null response or an empty share code goes to showShareCodeEmpty; anything else goes to
     * showShareCode with the full info, so showShareCode never receives an empty code.
     */
    public void handleShareCodeInfo(HikLockShareCodeInfo shareCodeInfo) {
        if (shareCodeInfo == null || TextUtils.isEmpty(shareCodeInfo.getShareCode())) {
            ((ShareCodeContract.ShareCodeView) presenter.getView2()).showShareCodeEmpty();
        } else {
            ((ShareCodeContract.ShareCodeView) presenter.getView2()).showShareCode(shareCodeInfo);
        }
    }
}
