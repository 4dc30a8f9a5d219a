/*
 * Shows a confirmation dialog when the close-debug button on DebugSettingActivity is tapped. The
 * dialog has cancel and confirm labels. Debug mode is only turned off in
 * CloseDebugConfirmListener, which gets this listener so it can reach the same activity.
 */
package com.hikvision.park.setting.debug;

import android.view.View;

import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

class CloseDebugClickListener implements View.OnClickListener {

    final DebugSettingActivity activity;

    CloseDebugClickListener(DebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setButtonTexts(activity.getString(R.string.cancel),
                activity.getString(R.string.confirm));
        dialog.setContent(activity.getString(R.string.confirm_close_debug_mode));
        dialog.setCallback(new CloseDebugConfirmListener(this));
        // The dialog is shown through the activity's support fragment manager with a null tag, and
        // no setting changes until the user answers.
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
