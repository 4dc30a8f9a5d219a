/*
 * Handles the update check that SplashActivity.checkAppUpdate subscribes, and on each path shown
 * it either shows the update dialog or schedules the jump to the next screens.
 * onUpdateInfoReceived sets the activity's updateChecked flag when non-null info arrives, so
 * onCompleted adds the default 3000 ms jump only when no info was handled. Errors are logged and
 * jump after 1000 ms.
 */
package com.hikvision.park.splash;

import android.text.TextUtils;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.AppUtils;

import rx.Subscriber;

class AppUpdateSubscriber extends Subscriber<AppUpdateInfo> {
    final SplashActivity activity;

    AppUpdateSubscriber(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        if (!activity.updateChecked) {
            activity.scheduleJump(SplashActivity.DELAY_TIME);
        }
    }

    @Override
    public void onError(Throwable e) {
        SplashActivity.logger.error(Log4J.getErrorInfoFromException(e));
        activity.scheduleJump(1000);
    }

    @Override
    public void onNext(AppUpdateInfo appUpdateInfo) {
        onUpdateInfoReceived(appUpdateInfo);
    }

    public void onUpdateInfoReceived(AppUpdateInfo updateInfo) {
        // A null result returns before updateChecked is set, so onCompleted still schedules the
        // default jump.
        if (updateInfo == null) return;
        activity.updateChecked = true;
        String versionName = updateInfo.getVersionCode();
        Integer versionCode = AppUtils.getVersionCode(activity.getApplicationContext());
        if (versionCode == null) {
            versionCode = 0;
        }
        // The server value is parsed as an integer and compared with the installed version code, a
        // missing installed code counting as 0; for example server "10109" against installed 10108
        // shows the dialog, while an empty or equal value jumps after 1000 ms.
        if (!TextUtils.isEmpty(versionName) && Integer.valueOf(versionName) > versionCode) {
            activity.showUpdateDialog(updateInfo);
        } else {
            activity.scheduleJump(1000);
        }
    }
}
