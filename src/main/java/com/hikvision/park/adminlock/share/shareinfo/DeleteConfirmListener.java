/*
 * Receives the answer from the delete confirmation dialog and, only when the user confirmed, asks
 * the fragment's presenter to delete the beneficiary captured at long-press time from the
 * fragment's lock.
 */
package com.hikvision.park.adminlock.share.shareinfo;

import com.cloud.api.bean.HikLockBeneficiary;
import com.hikvision.park.common.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.ConfirmCallback {

  final BeneficiaryLongClickListener listener;
  final HikLockBeneficiary beneficiary;

  DeleteConfirmListener(BeneficiaryLongClickListener listener,
      HikLockBeneficiary beneficiary) {
    this.listener = listener;
    this.beneficiary = beneficiary;
  }

  @Override
  public void onResult(boolean confirm) {
    if (confirm) {
      listener.fragment.presenter.deleteBeneficiary(listener.fragment
          .lockCode, beneficiary.getBeneficiaryId());
    }
  }
}
