/*
 * Handles a tap on the add-vehicle footer by swapping the plate list for the plate binding screen
 * in the same ui_container the Activity uses.
 */
package com.hikvision.park.user.platelist;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.user.platebinding.PlateBindingFragment;
import com.hikvision.park.yuyao.R;

class AddPlateClickListener implements View.OnClickListener {
    final PlateListFragment fragment;
    AddPlateClickListener(PlateListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager()
                .beginTransaction();
        ft.replace(R.id.ui_container, new PlateBindingFragment());
        // Pushing onto the back stack lets the back key return to this list instead of leaving the
        // Activity.
        ft.addToBackStack(null);
        ft.commit();
    }
}
