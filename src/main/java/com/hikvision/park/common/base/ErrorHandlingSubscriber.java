/*
 * Rx subscriber used by a presenter. Each value hides the view's loading indicator and goes to
 * onNextAction. An error is logged and hides loading. It then either becomes a forced logout or,
 * when showError is set, goes to the owner's handleError. Completion does nothing, so a stream
 * that completes without a value leaves loading shown.
 */
package com.hikvision.park.common.base;

import com.cloud.api.UserSession;
import com.cloud.api.exception.ServerException;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.third.jpush.JPushManager;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.home.HomeFragment;

import rx.Subscriber;
import rx.functions.Action1;

class ErrorHandlingSubscriber extends Subscriber<Object> {
    final BasePresenter owner;
    final boolean showError;
    final BaseView view;
    final Action1 onNextAction;

    ErrorHandlingSubscriber(final BasePresenter owner, BaseView view, final boolean showError,
                            Action1 onNextAction) {
        this.owner = owner;
        this.view = view;
        this.showError = showError;
        this.onNextAction = onNextAction;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        BasePresenter.LOG.fatal(Log4J.getErrorInfoFromException(e));
        view.hideLoading();
        if (e instanceof ServerException) {
            // Both codes wipe the session, the three stored preference entries and the push
            // registration before any navigation, even on the login and home screens.
            int code = ((ServerException) e).getCode();
            // these codes invalidate the stored login
            if (code == 10008 || code == 10013) {
                UserSession.getInstance(owner.getContext()).setUserInfo(null);
                UserSession.getInstance(owner.getContext()).setToken(null);
                SPUtils.remove(owner.getContext(), "UID");
                SPUtils.remove(owner.getContext(), "PHONE_NUM");
                SPUtils.remove(owner.getContext(), "PSD");
                JPushManager.clearAliasAndTags(owner.getContext());
                JPushManager.stopPush(owner.getContext());
                // Login and home screens fall through to handleError. Other views open the login
                // screen and tell that the login expired, and the error is not reported.
                if (!(view instanceof LoginActivity) && !(view instanceof HomeFragment)) {
                    view.navigateToLogin();
                    view.showLoginExpired();
                    return;
                }
            }
        }
        // Non-server errors, other codes, and these codes on the login or home screen all reach
        // this point. With showError false the error is only logged.
        if (showError) {
            owner.handleError(e);
        }
    }

    @Override
    public void onNext(Object o) {
        view.hideLoading();
        // Loading is hidden before this check, so it is hidden even after unsubscribing; only the
        // action is skipped.
        if (isUnsubscribed()) {
            return;
        }
        onNextAction.call(o);
    }
}
