/*
 * Submits the phone form: it reads the number and code inputs of its PhoneNumChangeFragment and
 * passes them to the presenter, cast to PhoneNumChangePresenter.
 */
package com.hikvision.park.setting.account;

import android.view.View;

class PhoneNumSubmitClickListener implements View.OnClickListener {

    final PhoneNumChangeFragment fragment;

    PhoneNumSubmitClickListener(PhoneNumChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((PhoneNumChangePresenter) fragment.presenter).changePhoneNum(fragment.phoneNumInput.getText().toString(),
                fragment.codeInput.getText().toString());
    }
}
