/*
 * Turns a bag order's cancel preview into UI: a cancelable order gets the preview dialog together
 * with the order it came from, anything else gets the cannot-cancel notice.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderCancelPreviewInfo;
import com.cloud.api.bean.BagOrderInfo;

class CancelPreviewAction implements rx.functions.Action1<BagOrderCancelPreviewInfo> {

    final UserBagListPresenter presenter;

    final BagOrderInfo info;

    CancelPreviewAction(UserBagListPresenter presenter, BagOrderInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void call(BagOrderCancelPreviewInfo previewInfo) {
        onCancelPreviewLoaded(previewInfo);
    }

    public void onCancelPreviewLoaded(BagOrderCancelPreviewInfo previewInfo) {
        // A null flag is handled like any value other than 1, so the order counts as not
        // cancelable.
        if (previewInfo.getIsCancelable() != null && previewInfo.getIsCancelable() == 1) {
            presenter.getView2().showCancelPreview(previewInfo, info);
        } else {
            presenter.getView2().showCannotCancel();
        }
    }

}
