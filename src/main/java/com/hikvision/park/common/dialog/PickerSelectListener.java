package com.hikvision.park.common.dialog;

import android.view.View;

class PickerSelectListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    final PackagePickerDialog dialog;

    PickerSelectListener(PackagePickerDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only options1 is passed on. dismiss() runs whether or not a listener is set.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        if (dialog.listener != null) {
            dialog.listener.onPackageSelected(options1);
        }
        dialog.pickerView.dismiss();
    }
}
