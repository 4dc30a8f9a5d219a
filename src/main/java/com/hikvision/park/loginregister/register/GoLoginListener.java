/*
 * Answers the confirm dialog shown for an already registered phone number: a confirming result
 * opens the login screen, while a declining result does nothing.
 */
package com.hikvision.park.loginregister.register;

import android.content.Intent;

import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.loginregister.login.LoginActivity;

class GoLoginListener implements ConfirmDialog.ConfirmCallback {

    final RegisterActivity activity;

    GoLoginListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

}
