/*
 * Handles a tap on the password row of AccountFragment and picks the next screen from its cached
 * userInfo.
 */
package com.hikvision.park.setting.account;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.loginregister.retrieve.RetrievePasswordActivity;
import com.hikvision.park.yuyao.R;

class PasswordModClickListener implements View.OnClickListener {

    final AccountFragment fragment;

    PasswordModClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If a password is already set, PasswordChangeFragment replaces the ui_container content
        // and goes on the back stack, so back returns here. Otherwise RetrievePasswordActivity
        // opens with busi_type 2.
        if (fragment.userInfo.isSetPassword()) {
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ui_container, new PasswordChangeFragment());
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Intent intent = new Intent(fragment.getActivity(), RetrievePasswordActivity.class);
            intent.putExtra("busi_type", 2);
            fragment.startActivity(intent);
        }
        
    }
}
