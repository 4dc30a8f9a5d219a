package com.hikvision.park.setting.account;

import com.hikvision.common.util.SPUtils;

class PasswordChangeCallback implements e.c.b_2 {
    final PasswordChangePresenter presenter;
    final String password;

    PasswordChangeCallback(PasswordChangePresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void call(Object o) {
        handlePasswordSaved((Void) o);
    }

    public void handlePasswordSaved(Void result) {
        presenter.helper.savePassword(this.password);
        SPUtils.put(presenter.getContext(), "PSD", this.password);
        presenter.getView2().onPasswordChangeSuccess();
    }
}
