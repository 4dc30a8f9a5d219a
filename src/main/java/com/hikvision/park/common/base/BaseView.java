package com.hikvision.park.common.base;

/**
 * <p>
 * View层基础接口
 * </p>
 */
public interface BaseView {
    void showToast(String msg);

    void hideLoading();

    void showServerOrNetworkError();

    void showNetworkNotConnected();

    void showLoading();

    /**
     * Called before showLoginExpired() when the server invalidates the stored login.
     */
    void navigateToLogin();

    void showLoginExpired();
}
