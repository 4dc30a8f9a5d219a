/*
 * Answers the share prompt shown after an owner lock is added from the manual entry flow.
 */
package com.hikvision.park.adminlock.add;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.park.adminlock.share.sharesetting.ShareSettingActivity;
import com.hikvision.park.common.dialog.ConfirmDialog;

class ShareDialogListener implements ConfirmDialog.ConfirmCallback {

    final ConfirmAddLockFragment fragment;

    ShareDialogListener(ConfirmAddLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            Bundle bundle = new Bundle();
            // The lock passed on carries the alias as last edited, since LockAliasWatcher updates
            // it.
            bundle.putSerializable("hik_lock", fragment.lock);
            Intent intent = new Intent(fragment.getActivity() , ShareSettingActivity.class);
            intent.putExtra("is_show_lock_detail", false);
            intent.putExtra("bundle", bundle);
            fragment.startActivity(intent);
        }
        // Finishing runs for both answers, so declining also ends the add-lock flow.
        fragment.getActivity().finish();
    }
}
