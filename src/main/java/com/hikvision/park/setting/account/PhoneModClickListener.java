/*
 * Opens the phone number change screen from AccountFragment by having PhoneNumChangeFragment
 * replace the ui_container content in one transaction.
 */
package com.hikvision.park.setting.account;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.yuyao.R;

class PhoneModClickListener implements View.OnClickListener {

    final AccountFragment fragment;

    PhoneModClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ui_container, new PhoneNumChangeFragment());
        // The back-stack entry lets the new screen's popBackStackImmediate on success, or the back
        // key, return to the account screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
