/*
 * Leaves the plate binding screen through the activity's back action once the deduction error
 * dialog is dismissed.
 */
package com.hikvision.park.user.platebinding;

import com.hikvision.park.common.dialog.TipDialog;

class TipDialogListener implements TipDialog.DismissCallback {

    final PlateBindingFragment fragment;

    TipDialogListener(PlateBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
        fragment.getActivity().onBackPressed();
    }
}
