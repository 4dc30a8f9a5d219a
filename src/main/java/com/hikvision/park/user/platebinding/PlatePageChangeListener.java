/*
 * Reacts to a swipe to another plate type. It updates the type label, clears the typed plate and
 * the neighbouring plate views, switches the field's type-5 input mode and shows the keyboard
 * again.
 */
package com.hikvision.park.user.platebinding;

import android.support.v4.view.ViewPager;

import com.hikvision.park.common.misc.PlateUtils;

class PlatePageChangeListener implements ViewPager.OnPageChangeListener {

    final PlateBindingFragment fragment;

    PlatePageChangeListener(PlateBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int plateType = fragment.plateTypes.get(position % fragment.plateTypes.size());
        fragment.plateTypeText.setText(PlateUtils.getPlateColorName(fragment.getActivity(), plateType));
        // Clearing the text triggers PlateTextWatcher, which disables the add button for the now
        // empty plate.
        fragment.plateNumEdit.setText("");
        fragment.resetPlateViews();
        fragment.plateNumEdit.showNewEnergyTypeEditText(plateType == 5);
        // Guarded because the helper is only created lazily in toggleKeyboard.
        if (fragment.keyboardHelper != null) {
            fragment.keyboardHelper.show(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
