/*
 * Turns a long press on a beneficiary row into a delete confirmation. It reads the beneficiary
 * from the row's tag, asks the user in a dialog, and hands the answer to DeleteConfirmListener,
 * which deletes through the fragment's presenter.
 */
package com.hikvision.park.adminlock.share.shareinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.HikLockBeneficiary;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

class BeneficiaryLongClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

  final ShareInfoFragment fragment;

  BeneficiaryLongClickListener(ShareInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {

  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
    final HikLockBeneficiary beneficiary = (HikLockBeneficiary) view.getTag();
    ConfirmDialog deleteDialog = new ConfirmDialog();
    deleteDialog.setContent(fragment.getString(R.string
        .confirm_delete_lock_beneficiary, beneficiary
        .getBeneficiaryName()));
    deleteDialog.setCallback(new DeleteConfirmListener(this, beneficiary));
    // The dialog is shown through the child fragment manager, so it belongs to the share info
    // fragment.
    deleteDialog.show(fragment.getChildFragmentManager(), null);
    // Returning true consumes the long press.
    return true;
  }
}
