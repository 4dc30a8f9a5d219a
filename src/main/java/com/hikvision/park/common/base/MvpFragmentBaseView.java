/*
 * Fragment version of the shared view callbacks, which shows the loading dialog, toasts and login
 * screen through the host activity. Each method uses getActivity(), so all of them are meant for
 * while the fragment is attached.
 */
package com.hikvision.park.common.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.dialog.LoadingDialog;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.yuyao.R;

/**
 * Provide base view for MVP architecture.
 */
public class MvpFragmentBaseView extends Fragment implements BaseView {

    private LoadingDialog loadingDialog = null;

    @Override
    public void showLoading() {
        // An earlier dialog is dismissed first; hideLoading dismisses the tracked dialog but keeps
        // the reference, so a later showLoading may dismiss it again before replacing it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialog.showDialog(getActivity(), "", true);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showServerOrNetworkError() {
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShortToast(getActivity(), message, false);
    }

    @Override
    public void navigateToLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void showLoginExpired() {
        ToastUtils.showShortToast(getActivity(), R.string.login_expire, false);
    }

}
