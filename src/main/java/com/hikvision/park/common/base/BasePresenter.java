package com.hikvision.park.common.base;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.ParkingApi;
import com.cloud.api.exception.NetworkException;
import com.cloud.api.exception.ServerException;
import com.hikvision.park.common.misc.UserSession;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.lang.ref.WeakReference;

import org.apache.log4j.Logger;

/**
 * Base presenter with basic loading data behaviours.
 */
public abstract class BasePresenter<T> {

    static final Logger LOG = Logger.getLogger(BasePresenter.class);

    private WeakReference<T> viewRef;
    private CompositeSubscription subscriptions;
    private Context context;

    public final ParkingApi api;
    public final UserSession helper;

    public BasePresenter(Context context) {
        this.context = context;
        api = ParkingApi.createRetrofit(context);
        helper = UserSession.getInstance(context);
    }

    /**
     * Init view reference and subscriptions.
     *
     * @param view Base view.
     */
    protected void attachView(T view) {
        viewRef = new WeakReference<>(view);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Clear view reference.
     */
    protected void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * Get view from weak reference.
     *
     * @return Base view reference.
     */
    public T getView2() {
        return viewRef != null ? viewRef.get() : null;
    }

    public BaseView getMvpView() {
        return viewRef != null ? (BaseView) viewRef.get() : null;
    }

    /**
     * Clear view subscriptions.
     */
    protected void clearSubscriptions() {
        subscriptions.unsubscribe();
    }

    /**
     * Check if view's subscriptions is unsubscribed.
     *
     * @return true if unsubscribed, otherwise false.
     */
    protected boolean isSubscriptionClosed() {
        return subscriptions.isUnsubscribed();
    }

    /**
     * Subscribe object with default showing loading dialog.
     *
     * @param action subscriber action
     * @return Created subscriber.
     */
    protected <T> Subscriber subscribe(Action1<? super T> action) {
        return subscribeWithLoading(true, action);
    }

    /**
     * Subscribe object with showing loading status optionally.
     *
     * @param showLoading true for showing loading dialog, otherwise not.
     * @return Created subscriber.
     */
    public <T> Subscriber subscribeWithLoading(boolean showLoading, Action1<? super T> action) {
        return subscribeWithOptions(showLoading, true, action);
    }

    /**
     * Subscribe object with showing loading status optionally.
     *
     * @param showLoading true for showing loading dialog, otherwise not.
     * @param showError   true for showing error tip for user, otherwise not.
     * @return Created subscriber.
     */
    protected <T> Subscriber subscribeWithOptions(boolean showLoading,
                                                  boolean showError,
                                                  Action1<? super T> action) {
        return createSubscriber(getMvpView(), showLoading, showError, action);
    }

    /**
     * Create subscriber with loading dialog optionally.
     *
     * @param showLoading true for showing loading dialog, otherwise not.
     * @return Created subscriber.
     */
    private <T> Subscriber createSubscriber(BaseView view,
                                            boolean showLoading,
                                            boolean showError,
                                            Action1<? super T> action) {
        if (showLoading) {
            view.showLoading();
        }
        return new ErrorHandlingSubscriber(this, view, showError, action);
    }

    /**
     * Common error handling process.
     *
     * @param e Throwable to handle.
     */
    public void handleError(Throwable e) {
        BaseView v = getMvpView();
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            v.showToast(se.getErrorMessage());
        } else if (e instanceof NetworkException) {
            v.showNetworkNotConnected();
        } else {
            v.showServerOrNetworkError();
        }
    }

    /**
     * Add Subscription to subscriptions.
     *
     * @param subscription Subscription to be added.
     */
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Check if the user logged in.
     *
     * @return true if a token stored, otherwise false (Check the session at local).
     */
    protected boolean isLoggedIn() {
        return !TextUtils.isEmpty(com.cloud.api.UserSession.getInstance(getContext()).getToken());
    }

    public Context getContext() {
        return context;
    }
}
