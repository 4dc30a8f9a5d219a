/*
 * Opens the offline-map screen by replacing the contents of ui_container with an
 * OfflineMapMainFragment. The replacement is added to the back stack so Back returns to settings.
 */
package com.hikvision.park.setting;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.setting.offlinemap.OfflineMapMainFragment;
import com.hikvision.park.yuyao.R;

class OfflineMapClickListener implements View.OnClickListener {

    final SettingFragment settingFragment;

    OfflineMapClickListener(SettingFragment settingFragment1) {
        settingFragment = settingFragment1;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = settingFragment.getActivity()
                .getSupportFragmentManager();
        // Created only on the first tap and cached on SettingFragment, so repeated taps show the
        // same instance.
        if (settingFragment.offlineMapFragment == null) {
            settingFragment.offlineMapFragment = new OfflineMapMainFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ui_container, settingFragment.offlineMapFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
