/*
 * Performs the settings actions for SettingFragment. Logout wipes the stored session and push
 * registration, then notifies the view. The update check sends the installed version name to the
 * API and hands the reply to UpdateCheckCallback, which decides between the update dialog and the
 * already-latest message.
 */
package com.hikvision.park.setting;

import android.content.Context;

import com.cloud.api.UserSession;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.third.jpush.JPushManager;

public class SettingPresenter extends BasePresenter<SettingContract.View> {

    public SettingPresenter(Context context) {
        super(context);
    }

    /**
     * Clears the in-memory session, then the saved UID, phone number and password keys. It then
     * detaches push aliases and stops push, and only after that calls onLogout, which finishes the
     * activity.
     */
    public void logout() {
        UserSession.getInstance(getContext()).setUserInfo((UserInfo) null);
        UserSession.getInstance(getContext()).setToken(null);
        SPUtils.remove(getContext(), "UID");
        SPUtils.remove(getContext(), "PHONE_NUM");
        SPUtils.remove(getContext(), "PSD");
        JPushManager.clearAliasAndTags(getContext());
        JPushManager.stopPush(getContext());
        getView2().onLogout();
    }

    public void checkUpdate() {
        // The request carries the local versionName plus the fixed argument 1. The subscription is
        // registered through addSubscription.
        addSubscription(api
                .checkAppUpdate(AppUtils.getVersionName(getContext()), 1)
                .subscribe(subscribe(new UpdateCheckCallback(this))));
    }

}
