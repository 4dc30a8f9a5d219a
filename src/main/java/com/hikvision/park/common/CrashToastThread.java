/*
 * Shows the crash tip toast from a new thread, using the context that CrashHandler.init stored.
 */
package com.hikvision.park.common;

import android.os.Looper;
import android.widget.Toast;

import com.hikvision.park.yuyao.R;

class CrashToastThread extends Thread {

    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        // Toast.makeText needs a Looper on its thread, so this new thread prepares one first.
        Looper.prepare();
        Toast.makeText(crashHandler.context, R.string.app_crash_tip, Toast.LENGTH_SHORT).show();
        // loop blocks, keeping the thread alive while the toast shows, until CrashHandler kills
        // the process.
        Looper.loop();
    }
}
