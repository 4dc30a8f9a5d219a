/*
 * Routes a tap on the account button by login state. A logged-in user gets the AccountFragment
 * swapped into ui_container with a back-stack entry. Anyone else is sent to LoginActivity instead.
 */
package com.hikvision.park.setting;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.setting.account.AccountFragment;
import com.hikvision.park.yuyao.R;

class AccountClickListener implements View.OnClickListener {

    final SettingFragment settingFragment;

    AccountClickListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
        // The login state is read on every tap rather than at creation, so logging in elsewhere
        // takes effect without rebuilding the listener.
        if (settingFragment.application.isLoggedIn()) {
            FragmentManager fragmentManager
                    = settingFragment.getActivity().getSupportFragmentManager();
            // AccountFragment is created lazily and kept on SettingFragment for reuse across taps.
            if (settingFragment.accountFragment == null) {
                settingFragment.accountFragment = new AccountFragment();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ui_container, settingFragment.accountFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            // Started from the fragment, so the settings screen stays beneath the login screen.
            Intent intent = new Intent(settingFragment.getActivity(), LoginActivity.class);
            settingFragment.startActivity(intent);
        }
    }

}
