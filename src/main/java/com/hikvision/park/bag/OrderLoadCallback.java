/*
 * Sets the screen state from the cancelable-order query. With an order, the berth comes from the
 * order, the start is fixed to one day after its end, and the first package is applied. Without
 * one, berth info and limits are loaded on first use, or the cached berth info is reapplied when
 * leaving an order or after a berth-type change.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.response.ApiListResult;
import com.hikvision.common.util.DateUtils;

import rx.functions.Action1;

class OrderLoadCallback implements Action1 {

    final BagPresenter presenter;

    OrderLoadCallback(BagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object result) {
        handleOrder((ApiListResult<BagOrderInfo>) result);
    }

    public void handleOrder(ApiListResult<BagOrderInfo> orderResult) {
        if (!orderResult.getList().isEmpty()) {
            presenter.hasOrder = true;
            BagOrderInfo orderInfo = orderResult.getList().get(0);
            // Berth type 2 carries a lock whose berth number and camera flag are shown; other
            // types clear both.
            if (orderInfo.getBerthType() == 2) {
                presenter.hasLockBerth = true;
                presenter.hasCameraMonitor = presenter.isFlagOne(orderInfo.getHasCameraMonitor());
                presenter.berthNo = orderInfo.getLock().getBerthNo();
            } else {
                presenter.hasLockBerth = false;
                presenter.hasCameraMonitor = false;
                presenter.berthNo = "";
            }
            presenter.getView2().showBerthState(presenter.berthNo, presenter.hasLockBerth,
                    false, presenter.hasCameraMonitor);
            presenter.startTimeSelective = false;
            // the new package starts one day after the current order ends
            presenter.minStartTime = DateUtils.formatDate(Long.valueOf(orderInfo.getEndTime()) + 86400000L);
            presenter.maxStartTime = presenter.minStartTime;
            presenter.selectedStartTime = "";
            presenter.loadDefaultPackage();
        } else {
            // With no cached berth info, it is loaded with action 4 (apply) and the limits are
            // requested alongside.
            if (presenter.berthInfo == null) {
                presenter.hasOrder = false;
                presenter.loadBerthInfo(4);
                presenter.loadBagLimit();
            } else if (presenter.hasOrder || presenter.typeChanged) {
                presenter.hasOrder = false;
                presenter.applyBerthInfo(presenter.berthInfo);
                if (presenter.hasLockBerth) {
                    presenter.startTimeSelective = false;
                    presenter.minStartTime = DateUtils.formatDate(System.currentTimeMillis());
                    presenter.maxStartTime = presenter.minStartTime;
                    presenter.selectedStartTime = presenter.minStartTime;
                    if (!presenter.typeChanged) {
                        presenter.loadDefaultPackage();
                    }
                } else if (!presenter.typeChanged) {
                    presenter.loadBagLimit();
                }
            }
        }
    }
}
