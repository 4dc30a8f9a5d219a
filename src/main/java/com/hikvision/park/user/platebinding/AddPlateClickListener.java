/*
 * On an add tap, submits the typed plate with the plate type of the page currently shown.
 */
package com.hikvision.park.user.platebinding;

import android.view.View;

class AddPlateClickListener implements View.OnClickListener {

    final PlateBindingFragment fragment;

    AddPlateClickListener(PlateBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String plateNo = fragment.plateNumEdit.getText().toString();
        // Pager item modulo type count; for example, item 4 with three types gives index 1.
        int currentItem = fragment.viewPager.getCurrentItem() % fragment.plateTypes.size();
        fragment.presenter.bindPlate(plateNo, fragment.plateTypes.get(currentItem));
    }
}
