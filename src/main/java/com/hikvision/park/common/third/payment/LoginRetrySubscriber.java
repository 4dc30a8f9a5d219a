/*
 * Handles the silent re-login that follows an invalid-token confirmation error. Each returned
 * login is saved to the user session with the password details used for the request. Only after
 * the login stream completes is the payment confirmation sent again.
 */
package com.hikvision.park.common.third.payment;

import android.content.Intent;
import android.util.Log;

import com.cloud.api.UserSession;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.exception.ApiException;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.yuyao.R;

import rx.Subscriber;

class LoginRetrySubscriber extends Subscriber<LoginInfo> {
    final String password;
    final int passwordType;
    final PaymentPresenter presenter;

    LoginRetrySubscriber(PaymentPresenter presenter, String password, int passwordType) {
        this.password = password;
        this.passwordType = passwordType;
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // Runs only on normal completion, after onNext has saved the new session, so submitPayment
        // reads the fresh token.
        presenter.submitPayment();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("LoginRetrySubscriber", "Re-login before payment failed", e);
        if (e instanceof ApiException) {
            ApiException se = (ApiException) e;
            int code = se.getErrorCode();
            switch (code) {
                // Only these codes send the user to LoginActivity. Other errors are only logged, with
                // no retry.
                case 10008:
                case 10013:
                    ToastUtils.showShortToast(presenter.activity, R.string.login_expire, false);
                    Intent intent = new Intent(presenter.activity, LoginActivity.class);
                    presenter.activity.startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onNext(LoginInfo loginInfo) {
        saveLoginInfo(loginInfo);
    }

    /**
     * Copies the password and password type sent with the login request onto the returned user
     * info before saving, so a later re-login can read them back from the session.
     */
    public void saveLoginInfo(LoginInfo login) {
        login.getUserInfo().setPassword(password);
        login.getUserInfo().setUserType(1);
        login.getUserInfo().setHasSetPassword(1);
        login.getUserInfo().setPasswordType(passwordType);
        UserSession.getInstance(presenter.activity).saveLoginInfo(login);
    }
}
