/*
 * When the manager button is tapped, puts a new OfflineMapManagerFragment into the activity's
 * ui_container and records it in the main fragment.
 */
package com.hikvision.park.setting.offlinemap;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.yuyao.R;

class OpenManagerClickListener implements View.OnClickListener {

    final OfflineMapMainFragment fragment;

    OpenManagerClickListener(OfflineMapMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        fragment.managerFragment = new OfflineMapManagerFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ui_container, fragment.managerFragment);
        // Adding the transaction to the back stack lets Back return to the main offline-map
        // screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
