/*
 * Opens the system permission settings screen when the user accepts the dialog raised by
 * ShareByPhoneFragment.showPermissionDialog after contacts access is refused; declining does
 * nothing.
 */
package com.hikvision.park.adminlock.share.sharebyphone;

import com.hikvision.common.permission.OpenPermissionSettingHelper;
import com.hikvision.park.common.dialog.ConfirmDialog;

class OpenSettingListener implements ConfirmDialog.ConfirmCallback {

    private final ShareByPhoneFragment fragment;

    /**
     * Holds the fragment so its host activity can be fetched when the user answers.
     */
    OpenSettingListener(ShareByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            // getActivity() is read only at answer time, so this uses whichever activity the
            // fragment is attached to then.
            new OpenPermissionSettingHelper().openPermissionSetting(fragment.getActivity());
        }
    }
}
