/*
 * Sends a submit tap to the presenter, which posts the values last accepted by onAmountChanged.
 */
package com.hikvision.park.recharge.withdrawal;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final WithdrawalFragment fragment;

    SubmitClickListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.submitWithdrawal();
    }
}
