/*
 * Receives the user-info result of the balance request made by RechargePresenter.loadBalance,
 * stores its balance on the presenter and pushes it to the attached view for display.
 */
package com.hikvision.park.recharge;

import com.cloud.api.bean.UserInfo;

class BalanceCallback implements rx.functions.Action1 {
    final RechargePresenter presenter;

    BalanceCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onBalanceLoaded((UserInfo)o);
    }

    public void onBalanceLoaded(UserInfo rs){
        presenter.balance = rs.getBalance();
        presenter.getView2().showBalance(presenter.balance);
    }
}
