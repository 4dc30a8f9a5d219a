/*
 * Acts on the user's answer to the automatic deduction offer made after a plate is added.
 * Confirming asks the presenter to enable it, and declining leaves the screen.
 */
package com.hikvision.park.user.platebinding;

import com.hikvision.park.common.dialog.ConfirmDialog;

class ConfirmDialogListener implements ConfirmDialog.ConfirmCallback {

    final PlateBindingFragment fragment;

    ConfirmDialogListener(PlateBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            fragment.presenter.enableAutoDeduction();
        } else {
            fragment.getActivity().onBackPressed();
        }
    }
}
