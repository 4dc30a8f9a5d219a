/*
 * Handles the result of loadAmountInfo: stores the info on the presenter, where attachView and
 * onAmountChanged read it, then has the view render the limits tip.
 */
package com.hikvision.park.recharge.withdrawal;

import com.cloud.api.bean.WithdrawableAmountInfo;

class AmountInfoCallback implements rx.functions.Action1 {
    private final WithdrawalPresenter presenter;

    AmountInfoCallback(WithdrawalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object amountInfo) {
        onAmountInfoLoaded((WithdrawableAmountInfo) amountInfo);
    }

    public void onAmountInfoLoaded(WithdrawableAmountInfo amountInfo) {
        presenter.amountInfo = amountInfo;
        presenter.getView2().showAmountInfo(amountInfo);
    }
}
