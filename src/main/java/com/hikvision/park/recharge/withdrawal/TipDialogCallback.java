/*
 * Dismissing the withdrawal success dialog calls the host activity's onBackPressed, the same as
 * pressing back.
 */
package com.hikvision.park.recharge.withdrawal;

import com.hikvision.park.common.dialog.TipDialog;

class TipDialogCallback implements TipDialog.DismissCallback{
    final WithdrawalFragment fragment;

    TipDialogCallback(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
        fragment.getActivity().onBackPressed();
    }
}
