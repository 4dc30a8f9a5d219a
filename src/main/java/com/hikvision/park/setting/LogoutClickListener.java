/*
 * Shows a logout confirmation dialog when the logout button is tapped. It keeps the button so that
 * LogoutConfirmListener can disable it once the user confirms.
 */
package com.hikvision.park.setting;

import android.view.View;
import android.widget.Button;

import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

class LogoutClickListener implements View.OnClickListener {

    final SettingFragment settingFragment;

    final Button logoutButton;

    LogoutClickListener(SettingFragment settingFragment, Button logoutButton) {
        this.settingFragment = settingFragment;
        this.logoutButton = logoutButton;
    }

    @Override
    public void onClick(View v) {
        // One ConfirmDialog is cached on SettingFragment. Its text and callback are reset on each
        // tap before it is shown again.
        if (settingFragment.confirmDialog == null) {
            settingFragment.confirmDialog = new ConfirmDialog();
        }
        settingFragment.confirmDialog.setContent(
                settingFragment.getString(R.string.confirm_to_logout_or_not));
        settingFragment.confirmDialog.setCallback(new LogoutConfirmListener(this));
        settingFragment.confirmDialog.show(settingFragment.getFragmentManager(), null);

    }

}
