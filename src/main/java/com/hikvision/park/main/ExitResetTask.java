/*
 * Timer task that sets the activity's back-press counter back to zero, ending the window for a
 * second Back press.
 */
package com.hikvision.park.main;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {

    final MainActivity activity;

    ExitResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
    }
}
