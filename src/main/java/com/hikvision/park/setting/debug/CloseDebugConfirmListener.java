/*
 * Runs when the user answers the close-debug dialog. On confirm it turns debug mode off, drops the
 * saved debug URL and penny-payment flag, clears the user session, shows a toast and closes the
 * activity. On cancel it does nothing.
 */
package com.hikvision.park.setting.debug;

import com.cloud.api.UserSession;
import com.hikvision.common.util.SPUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

class CloseDebugConfirmListener implements ConfirmDialog.ConfirmCallback {
    final CloseDebugClickListener closeListener;

    CloseDebugConfirmListener(CloseDebugClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            // DEBUG_MODE is written as 0 rather than removed, while the two override keys are
            // removed, so later reads get whatever default their caller passes.
            SPUtils.put(closeListener.activity, "DEBUG_MODE", 0);
            SPUtils.remove(closeListener.activity, "DEBUG_MSP_URL");
            SPUtils.remove(closeListener.activity, "DEBUG_PAY_PENNY");
            UserSession.getInstance(closeListener.activity).clear();
            ToastUtils.showShortToast(closeListener.activity, R.string.tip_after_close_debug_mode, true);
            closeListener.activity.finish();
        }
    }
}
