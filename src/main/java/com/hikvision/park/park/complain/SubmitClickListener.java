/*
 * Sends the complaint to the presenter with the fragment's current type, times and trimmed content
 * text.
 */
package com.hikvision.park.park.complain;

import android.text.TextUtils;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final BillComplainFragment fragment;

    SubmitClickListener(BillComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // For a time complaint the user never re-picked, the server's park dates are reformatted
        // as yyyyMMddHHmm so the unchanged times are still sent. When the no-parking box is
        // chosen, the time fields are sent as they stand.
        if (fragment.timeCheckBox.isChecked()) {
            if (TextUtils.isEmpty(fragment.startTime) && fragment.parkStartDate != null) {
                fragment.startTime = fragment.formatDate(fragment.parkStartDate, "yyyyMMddHHmm");
            }
            if (TextUtils.isEmpty(fragment.leaveTime) && fragment.parkEndDate != null) {
                fragment.leaveTime = fragment.formatDate(fragment.parkEndDate, "yyyyMMddHHmm");
            }
        }
        ((BillComplainPresenter)fragment.presenter)
                .submitComplain(fragment.complainType, fragment.startTime, fragment.leaveTime,
                        fragment.contentEdit.getText().toString().trim());
    }
}
