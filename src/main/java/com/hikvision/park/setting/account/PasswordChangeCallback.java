/*
 * Success step for a password change. When the change call emits, it stores the given password
 * (the presenter passes the new password's MD5 digest) in the presenter's helper and under the
 * "PSD" preference key, then notifies the view.
 */
package com.hikvision.park.setting.account;

import com.hikvision.common.util.SPUtils;

class PasswordChangeCallback implements rx.functions.Action1 {
    final PasswordChangePresenter presenter;
    final String password;

    PasswordChangeCallback(PasswordChangePresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void call(Object o) {
        // The emitted value is ignored; it is cast to Void only to reach handlePasswordSaved.
        handlePasswordSaved((Void) o);
    }

    public void handlePasswordSaved(Void result) {
        presenter.helper.setPassword(this.password);
        SPUtils.put(presenter.getContext(), "PSD", this.password);
        presenter.getView2().onPasswordChangeSuccess();
    }
}
