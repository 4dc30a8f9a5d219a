package com.hikvision.park.common.dialog;

import android.view.View;

class PickerSelectListener implements com.bigkoo.pickerview.a_2.b_2 {

    final PackagePickerDialog dialog;

    PickerSelectListener(PackagePickerDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only options1 is passed on. g() runs whether or not a listener is set.
     */
    @Override
    public void a(int options1, int option2, int options3, View v) {
        if (dialog.listener != null) {
            dialog.listener.onPackageSelected(options1);
        }
        dialog.pickerView.g();
    }
}
