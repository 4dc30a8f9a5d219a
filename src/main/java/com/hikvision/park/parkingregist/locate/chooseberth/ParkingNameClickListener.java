/*
 * Opens the choose-parking screen for a result. It passes the berth fragment's arguments, which
 * hold the parking and any located city and LatLng, as the "bundle" extra.
 */
package com.hikvision.park.parkingregist.locate.chooseberth;

import android.content.Intent;
import android.view.View;

import com.hikvision.park.parkingregist.locate.chooseparking.ChooseParkingActivity;

class ParkingNameClickListener implements View.OnClickListener {
    final ChooseBerthFragment fragment;

    ParkingNameClickListener(ChooseBerthFragment choosBerthFragment) {
        this.fragment = choosBerthFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ChooseParkingActivity.class);
        intent.putExtra("bundle", fragment.arguments);
        // The activity starts it rather than the fragment, so the result reaches
        // ChooseBerthActivity.onActivityResult with request code 100.
        fragment.getActivity().startActivityForResult(intent, ChooseBerthFragment.CHOOSE_PARKING_REQUEST_CODE);
    }
}
