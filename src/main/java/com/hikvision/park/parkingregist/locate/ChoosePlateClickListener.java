/*
 * Opens the plate list in choose mode in place of the registration screen, with the registration
 * fragment set as the choose listener, so a picked plate is written back through its onPlateChosen
 * method.
 */
package com.hikvision.park.parkingregist.locate;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.user.platelist.PlateListFragment;
import com.hikvision.park.yuyao.R;

/**
 * 车牌号点击事件监听, 弹出车牌选择页面.
 */

class ChoosePlateClickListener implements View.OnClickListener {

    final ParkingRegistByLocateFragment fragment;

    ChoosePlateClickListener(ParkingRegistByLocateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        PlateListFragment plateListFragment = new PlateListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("choose_mode", true);
        plateListFragment.setArguments(bundle);
        plateListFragment.setChooseListener(fragment);
        transaction.replace(R.id.ui_container, plateListFragment);
        // Adding to the back stack lets Back return to the registration fragment, whose view is
        // rebuilt in onCreateView and so shows the plate chosen here.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
