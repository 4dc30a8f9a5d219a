/*
 * Success step for a phone change. When the change call emits, it records the new number in the
 * presenter's helper and under the "PHONE_NUM" preference key, then tells the view, which closes
 * the screen.
 */
package com.hikvision.park.setting.account;

import com.hikvision.common.util.SPUtils;

class PhoneNumChangeCallback implements rx.functions.Action1 {
    final PhoneNumChangePresenter presenter;
    final String phoneNum;

    PhoneNumChangeCallback(PhoneNumChangePresenter presenter, String phoneNum) {
        this.presenter = presenter;
        this.phoneNum = phoneNum;
    }

    @Override
    public void call(Object o) {
        handlePhoneChanged((Void) o);
    }

    public void handlePhoneChanged(Void result) {
        presenter.helper.setPhone(phoneNum);
        SPUtils.put(presenter.getContext(), "PHONE_NUM", phoneNum);
        presenter.getView2().onChangeSuccess();
    }
}
