/*
 * Receives the app configuration from the request that SplashActivity.fetchAppConfig subscribes,
 * stores it in the user session and copies its privacy version into the activity.
 * startNextActivity later reads that value to decide whether to open the privacy policy screen.
 */
package com.hikvision.park.splash;

import com.cloud.api.UserSession;
import com.cloud.api.bean.AppConfigInfo;
import com.hikvision.common.logging.Log4J;

import rx.Subscriber;

class AppConfigSubscriber extends Subscriber<AppConfigInfo> {
    final SplashActivity activity;

    AppConfigSubscriber(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        SplashActivity.logger.error(Log4J.getErrorInfoFromException(e));
    }

    @Override
    public void onNext(AppConfigInfo appConfigInfo) {
        onAppConfigLoaded(appConfigInfo);
    }

    public void onAppConfigLoaded(AppConfigInfo configInfo) {
        UserSession.getInstance(activity).setAppConfigInfo(configInfo);
        Integer version = configInfo.getPrivacyVersion();
        // A null privacy version leaves the activity's value at 0, and startNextActivity never
        // adds the policy screen for 0.
        if (version != null) {
            activity.privacyVersion = version;
        }
    }
}
