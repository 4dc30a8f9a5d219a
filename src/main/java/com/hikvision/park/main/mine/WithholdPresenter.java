/*
 * Requests the withhold page URL for the logged-in user from UserSession's user id and passes the
 * reply to WithholdUrlAction, which calls the view. The request is kept through addSubscription.
 */
package com.hikvision.park.main.mine;

import android.content.Context;

import com.cloud.api.UserSession;
import com.hikvision.park.common.base.BasePresenter;

/**
 * 签约
 */

public class WithholdPresenter extends BasePresenter<WithholdContract.WithholdView> {

    public WithholdPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(WithholdContract.WithholdView view) {
        super.attachView(view);
    }

    /**
     * 获取签约页面的url
     */
    public void fetchWithholdUrl() {
        Long userId = UserSession.getInstance(getContext()).getUserInfo().getUserId();
        addSubscription(api.getWithholdUrl(String.valueOf(userId))
                .subscribe(subscribe(new WithholdUrlAction(this))));
    }
}
