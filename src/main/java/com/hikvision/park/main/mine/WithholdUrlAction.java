/*
 * Receives the withhold URL reply, casts it to ICBCUrl, and hands its URL to the attached view's
 * showWithholdPage.
 */
package com.hikvision.park.main.mine;

import com.cloud.api.bean.ICBCUrl;

class WithholdUrlAction implements rx.functions.Action1 {
    final WithholdPresenter presenter;

    WithholdUrlAction(WithholdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onWithholdUrlLoaded((ICBCUrl) o);
    }

    public void onWithholdUrlLoaded(ICBCUrl icbcUrl) {
        presenter.getView2().showWithholdPage(icbcUrl.getUrl());
    }
}
