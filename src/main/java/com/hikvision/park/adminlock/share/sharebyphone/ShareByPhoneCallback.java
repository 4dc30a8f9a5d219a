/*
 * Receives the result of the share-by-phone request and tells the presenter's view that the share
 * succeeded.
 */
package com.hikvision.park.adminlock.share.sharebyphone;

class ShareByPhoneCallback implements rx.functions.Action1 {

    private final ShareByPhonePresenter presenter;

    ShareByPhoneCallback(ShareByPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        // The emitted value is cast to Void and otherwise unused; every emission counts as
        // success.
        handleShareResult((Void) t);
    }

    public void handleShareResult(Void v) {
        ((ShareByPhoneContract.ShareByPhoneView) presenter.getView2()).onShareSuccess();
    }
}
