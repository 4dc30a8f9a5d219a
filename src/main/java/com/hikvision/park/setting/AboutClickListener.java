/*
 * Opens the About screen when its button is tapped by replacing whatever is in the activity's
 * ui_container with an AboutFragment. The transaction goes onto the back stack, so Back returns to
 * the settings list.
 */
package com.hikvision.park.setting;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.setting.about.AboutFragment;
import com.hikvision.park.yuyao.R;

class AboutClickListener implements View.OnClickListener {

    final SettingFragment settingFragment;

    AboutClickListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }


    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = settingFragment.getActivity()
                .getSupportFragmentManager();
        // The fragment is created only on the first tap and cached on SettingFragment, so later
        // taps reuse that instance.
        if (settingFragment.aboutFragment == null) {
            settingFragment.aboutFragment = new AboutFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ui_container, settingFragment.aboutFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
