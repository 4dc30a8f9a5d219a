/*
 * Stores the chosen gender as the option index plus one; with the list built as male then female,
 * index 0 gives 1 and index 1 gives 2.
 */
package com.hikvision.park.user;

import android.view.View;

class GenderSelectListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    final UserInfoEditActivity activity;

    GenderSelectListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        activity.model.gender.set(options1 + 1);
    }
}
