package com.hikvision.park.common.base;

/**
 * <p>
 * View层基础接口
 * </p>
 */
public interface BaseView {
    void showToast(String msg);

    void hideLoading();

    void showLoading();

    void showEmpty();

    void refresh();

    /**
     * Called before navigateToLogin() when the server invalidates the stored login.
     */
    void clearUser();

    void navigateToLogin();
}
