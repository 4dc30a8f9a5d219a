/*
 * Timer task scheduled by SplashActivity.scheduleJump that opens the next screens and closes the
 * splash, running on the timer's own thread.
 */
package com.hikvision.park.splash;

import java.util.TimerTask;

class JumpTimerTask extends TimerTask {
    final SplashActivity activity;

    JumpTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startNextActivity();
        activity.finish();
    }
}
