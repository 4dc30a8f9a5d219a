/*
 * Finishes the hosting activity once the add-success dialog closes, which ends the add-lock flow
 * however the dialog was dismissed.
 */
package com.hikvision.park.adminlock.add;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnDismissListener {

    final ConfirmAddLockFragment fragment;

    ConfirmDismissListener(ConfirmAddLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.getActivity().finish();
    }
}
