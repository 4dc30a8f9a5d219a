/*
 * Receives the result of the re-login that UserProfilePresenter starts when an avatar upload fails
 * with an expired token. A successful login is saved to the session with the password and password
 * type used for it. Completion then retries changeAvatar with the same file. Server errors with
 * codes 10008 or 10013 wipe the stored session and send the user to the login screen; every other
 * error goes to the presenter's handler.
 */
package com.hikvision.park.user;

import com.cloud.api.UserSession;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.exception.ServerException;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.third.jpush.JPushManager;

import java.io.File;

import rx.Subscriber;

class LoginSubscriber extends Subscriber<LoginInfo> {

    final UserProfilePresenter presenter;
    final File file;
    final String password;
    final int passwordType;

    LoginSubscriber(
            UserProfilePresenter presenter, File file, String password, int passwordType) {
        this.presenter = presenter;
        this.file = file;
        this.password = password;
        this.passwordType = passwordType;
    }

    @Override
    public void onNext(LoginInfo loginInfo) {
        saveLoginInfo(loginInfo);
    }

    @Override
    public void onCompleted() {
        // Rx calls this only when the login did not error, so the upload is retried only with the
        // refreshed token.
        presenter.changeAvatar(file);
    }

    @Override
    public void onError(Throwable e) {
        UserProfilePresenter.logger.fatal(Log4J.getErrorInfoFromException(e));
        if (e instanceof ServerException) {
            switch (((ServerException) e).getCode()) {
                case 10008:
                case 10013:
                    // For these codes it clears the user and token in the session, removes the
                    // stored UID, phone number and password entries, clears push alias and tags
                    // and stops push. It then returns so handleError is not called as well.
                    UserSession.getInstance(presenter.getContext()).setUserInfo(null);
                    UserSession.getInstance(presenter.getContext()).setToken(null);
                    SPUtils.remove(presenter.getContext(), "UID");
                    SPUtils.remove(presenter.getContext(), "PHONE_NUM");
                    SPUtils.remove(presenter.getContext(), "PSD");
                    JPushManager.clearAliasAndTags(presenter.getContext());
                    JPushManager.stopPush(presenter.getContext());
                    presenter.getMvpView().showLoginExpired();
                    presenter.getMvpView().navigateToLogin();
                    return;
            }
        }
        presenter.handleError(e);
    }

    /**
     * The password and password type used for this login are written onto the returned user info,
     * with user type and has-set-password fixed at 1, before the session saves it.
     */
    public void saveLoginInfo(LoginInfo loginInfo) {
        loginInfo.getUserInfo().setPassword(password);
        loginInfo.getUserInfo().setUserType(1);
        loginInfo.getUserInfo().setHasSetPassword(1);
        loginInfo.getUserInfo().setPasswordType(passwordType);
        UserSession.getInstance(presenter.getContext()).saveLoginInfo(loginInfo);
    }
}
