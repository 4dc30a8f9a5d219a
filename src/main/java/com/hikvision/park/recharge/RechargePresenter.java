/*
 * Loads the user's balance as soon as a view attaches, and again whenever loadBalance is called,
 * handing each result to BalanceCallback, which stores it in balance and shows it.
 */
package com.hikvision.park.recharge;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class RechargePresenter extends BasePresenter<RechargeContract.View2> {
    private static final Logger logger = Logger.getLogger(RechargePresenter.class);
    /**
     * Last loaded balance; null until the first response arrives.
     */
    Integer balance;

    public RechargePresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(RechargeContract.View2 view) {
        super.attachView(view);
        loadBalance();
    }

    public void loadBalance(){
        addSubscription(api.getUserInfo().subscribe(subscribeWithLoading(false, new BalanceCallback(this))));
    }
}
