/*
 * Forwards get-code taps by passing the fragment's current phone input text to its presenter, cast
 * to PhoneNumChangePresenter, which checks it.
 */
package com.hikvision.park.setting.account;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener {

    final PhoneNumChangeFragment fragment;

    GetCodeClickListener(PhoneNumChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((PhoneNumChangePresenter) fragment.presenter).getVerificationCode(fragment.phoneNumInput.getText().toString());
    }
}
