/*
 * Handles the device registration started by SplashActivity.registerMobileDevice. On success it
 * stores MOBILE_DEVICE_REGISTERED as 1, which registerMobileDevice checks so later launches skip
 * the call. A failure is only logged and leaves the flag at its default, so the next launch tries
 * again.
 */
package com.hikvision.park.splash;

import com.hikvision.common.util.SPUtils;

import rx.Subscriber;

class DeviceRegisterSubscriber extends Subscriber<Void> {
    final SplashActivity activity;

    DeviceRegisterSubscriber(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.logLoginFailure(e);
    }

    @Override
    public void onNext(Void awLoginInfo) {
        onRegisterSuccess(awLoginInfo);
    }

    public void onRegisterSuccess(Void awLoginInfo) {
        SplashActivity.logger.info("Mobile register success");
        SPUtils.put(activity, "MOBILE_DEVICE_REGISTERED", 1);
    }
}
