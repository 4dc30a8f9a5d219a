/*
 * Copies the displayed share code to the system clipboard and confirms with a toast.
 */
package com.hikvision.park.adminlock.share.sharecode;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.yuyao.R;

class CopyShareCodeListener implements View.OnClickListener {
    private final ShareCodeFragment fragment;

    CopyShareCodeListener(ShareCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) fragment.getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever the text view holds, trimmed; before a code has loaded this can be its
        // initial or empty text, and the success toast is shown in every case.
        cm.setText(fragment.shareCodeTv.getText().toString().trim());
        ToastUtils
                .showShortToast(fragment.getActivity(), R.string.copy_share_code_success, true);
    }
}
