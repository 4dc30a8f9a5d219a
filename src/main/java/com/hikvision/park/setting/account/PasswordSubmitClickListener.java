/*
 * Submits the password form: it reads both inputs of its PasswordChangeFragment as strings and
 * hands them to the presenter, cast to PasswordChangePresenter, to be checked and sent.
 */
package com.hikvision.park.setting.account;

import android.view.View;

class PasswordSubmitClickListener implements View.OnClickListener {
    final PasswordChangeFragment fragment;

    PasswordSubmitClickListener(PasswordChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((PasswordChangePresenter) fragment.presenter).changePassword(fragment.originalPasswordInput.getText().toString(),
                fragment.newPasswordInput.getText().toString());
    }
}
