/*
 * Writes the plate chosen in the plate list into the order fragment's fields. The plate text
 * updates when the order view is rebuilt on returning from the list, and pay() reads the new
 * values.
 */
package com.hikvision.park.book;

import com.hikvision.park.user.platelist.PlateListFragment;

class PlateSelectedListener implements PlateListFragment.OnPlateChosenListener {
    final OpenPlateListListener listener;

    PlateSelectedListener(OpenPlateListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlateChosen(String plateNo, Integer plateColor) {
        listener.fragment.plateNo = plateNo;
        // plateColor is unboxed here, so a null color throws.
        listener.fragment.plateColor = plateColor;
    }
}
