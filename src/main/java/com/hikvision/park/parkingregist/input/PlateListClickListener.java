/*
 * Opens the plate list in choose mode, passing choose_mode true inside a bundle extra. It starts
 * the list from the fragment with request code 1002, so the fragment's onActivityResult receives
 * the chosen plate_info.
 */
package com.hikvision.park.parkingregist.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hikvision.park.user.platelist.PlateListActivity;

class PlateListClickListener implements View.OnClickListener {
    final ParkingRegistFragment fragment;

    PlateListClickListener(ParkingRegistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PlateListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("choose_mode", true);
        intent.putExtra("bundle", bundle);
        fragment.startActivityForResult(intent, 1002);
    }
}
