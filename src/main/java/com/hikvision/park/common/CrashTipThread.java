/*
 * Shows the crash tip toast on its own thread, using the handler's context.
 */
package com.hikvision.park.common;

import android.os.Looper;
import android.widget.Toast;

import com.hikvision.park.yuyao.R;

/**
 * 捕获到异常后的提示Thread
 * */
class CrashTipThread extends Thread{

    CrashTipThread(CrashHandler handler){
        CrashHandles = handler;
    }

    CrashHandler CrashHandles;

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread; loop() below blocks, keeping this thread
        // alive while the toast shows.
        Looper.prepare();
        Toast.makeText(CrashHandles.mContext, R.string.app_crash_tip, Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
