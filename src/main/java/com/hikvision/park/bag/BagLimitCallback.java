/*
 * Applies the start-time limits returned by BagPresenter.loadBagLimit to the presenter's shared
 * fields, then redraws the start and end dates on its view. When the result allows choosing the
 * start time, the range comes from the result and a previous selection outside it is replaced by
 * the minimum. Otherwise the range collapses to today's date.
 */
package com.hikvision.park.bag;

import android.text.TextUtils;

import com.cloud.api.bean.BagLimit;
import com.hikvision.common.util.DateUtils;

import rx.functions.Action1;

class BagLimitCallback implements Action1 {

    final BagPresenter presenter;

    BagLimitCallback(BagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object result) {
        handleLimit((BagLimit) result);
    }

    public void handleLimit(BagLimit limitResult) {
        presenter.startTimeSelective = limitResult.getIsStartTimeSelective() == 1;
        if (presenter.startTimeSelective) {
            presenter.minStartTime = limitResult.getMinStartTime();
            presenter.maxStartTime = limitResult.getMaxStartTime();
            presenter.getView2().showLimitRange(presenter.minStartTime, presenter.maxStartTime);
            // Dates are compared as strings, so the bounds must share one fixed-width format. An
            // empty selection, or one before min or after max, falls back to minStartTime.
            if (TextUtils.isEmpty(presenter.selectedStartTime)
                    || presenter.selectedStartTime.compareTo(presenter.minStartTime) < 0
                    || presenter.selectedStartTime.compareTo(presenter.maxStartTime) > 0) {
                presenter.selectedStartTime = presenter.minStartTime;
            }
        } else {
            // Min, max and selected all become today's formatted date, so setStartTime accepts
            // only that one value.
            presenter.minStartTime = DateUtils.formatDate(System.currentTimeMillis());
            presenter.maxStartTime = presenter.minStartTime;
            presenter.selectedStartTime = presenter.minStartTime;
        }
        presenter.getView2().showStartTime(presenter.selectedStartTime,
                presenter.computeEndDate(presenter.selectedStartTime),
                presenter.startTimeSelective);
    }
}
