/*
 * Runs on its own thread started by SplashActivity.startAutoLoginThread. It asks the location
 * helper for a fix up to three times, 500 ms apart, and stores any city found in the session. It
 * then logs in with the saved account, but only if the stored user info reports a set password.
 */
package com.hikvision.park.splash;

import android.text.TextUtils;

import com.cloud.api.UserSession;
import com.cloud.api.bean.UserInfo;

class AutoLoginTask implements Runnable {
    final SplashActivity activity;

    AutoLoginTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int retryTime = 0;
        String city = "";
        // Trace: with no city on attempts 1 and 2 the thread sleeps each time; on attempt 3 the
        // else branch runs anyway, so login proceeds with an empty city.
        while (retryTime < 3) {
            retryTime++;
            activity.locationHelper.requestLocation();
            if (activity.locationHelper.getLastAddress() != null && !TextUtils.isEmpty(activity.locationHelper.getLastAddress().city)) {
                city = activity.locationHelper.getLastAddress().city;
                UserSession.getInstance(activity).setLocateCity(city);
            }
            if (TextUtils.isEmpty(city) && retryTime < 3) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    // An interrupt, such as the one onDestroy sends, only ends the current sleep;
                    // the loop goes on to its next attempt.
                    e.printStackTrace();
                }
            } else {
                UserInfo userInfo = UserSession.getInstance(activity).getUserInfo();
                if (userInfo != null && userInfo.isSetPassword()) {
                    activity.loginWithSavedAccount(city, userInfo.getPasswordType());
                }
                break;
            }
        }
    }
}
