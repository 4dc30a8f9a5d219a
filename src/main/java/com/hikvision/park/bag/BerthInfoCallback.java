/*
 * Receives the result of BagPresenter.loadBerthInfo, caches it on the presenter, then shows the
 * details (action 3) or applies the berth type (action 4).
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.BagBerthInfo;

import rx.functions.Action1;

class BerthInfoCallback implements Action1 {

    final BagPresenter presenter;
    final int action;

    BerthInfoCallback(BagPresenter presenter, int action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void call(Object result) {
        handleBerth((BagBerthInfo) result);
    }

    public void handleBerth(BagBerthInfo berthResult) {
        // Cached for every action, so onBerthClick and OrderLoadCallback can reuse it later.
        presenter.berthInfo = berthResult;
        // 3: show the berth details, 4: apply the berth type
        if (action == 3) {
            presenter.getView2().showBerthInfo(berthResult);
        } else if (action == 4) {
            presenter.applyBerthInfo(berthResult);
        }
    }
}
