/*
 * Handles the unregistered-phone dialog. Confirming opens registration with request code 1, so a
 * RESULT_OK return makes the login screen finish; declining does nothing.
 */
package com.hikvision.park.loginregister.login;

import android.content.Intent;

import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.loginregister.register.RegisterActivity;

class RegisterConfirmListener implements ConfirmDialog.ConfirmCallback {

    final LoginActivity loginActivity;

    RegisterConfirmListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            Intent intent = new Intent(loginActivity, RegisterActivity.class);
            loginActivity.startActivityForResult(intent, 1);
        }
    }
}
