/*
 * Opens the plate list in choose mode in place of the order screen, with a back-stack entry so the
 * order screen returns afterwards. The chosen plate comes back through PlateSelectedListener,
 * which holds this listener to reach the order fragment.
 */
package com.hikvision.park.book;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.user.platelist.PlateListFragment;
import com.hikvision.park.yuyao.R;

class OpenPlateListListener implements View.OnClickListener {
    final BookOrderCreateFragment fragment;

    OpenPlateListListener(BookOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        PlateListFragment plateListFragment = new PlateListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("choose_mode", true);
        plateListFragment.setArguments(bundle);
        plateListFragment.setChooseListener(new PlateSelectedListener(this));
        fragmentTransaction.replace(R.id.ui_container, plateListFragment);
        // Without this entry the replaced order fragment would not come back when the plate list
        // is dismissed.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
