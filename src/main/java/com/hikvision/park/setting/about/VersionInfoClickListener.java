/*
 * Opens the version-information screen by replacing the contents of ui_container with an
 * AppVersionInfoFragment and adding the change to the back stack.
 */
package com.hikvision.park.setting.about;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.yuyao.R;

class VersionInfoClickListener implements View.OnClickListener {

    final AboutFragment aboutFragment;

    VersionInfoClickListener(AboutFragment aboutFragment1) {
        aboutFragment = aboutFragment1;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = aboutFragment.getActivity()
                .getSupportFragmentManager();
        // Created on the first tap and cached on AboutFragment, so later taps reuse the same
        // instance.
        if (aboutFragment.appVersionInfoFragment == null) {
            aboutFragment.appVersionInfoFragment = new AppVersionInfoFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ui_container, aboutFragment.appVersionInfoFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
