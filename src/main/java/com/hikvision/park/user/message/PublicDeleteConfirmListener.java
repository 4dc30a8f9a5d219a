/*
 * Runs the delete requested by long-pressing a public message. It passes the captured position to
 * the same presenter.deleteMessage call the personal list uses, and only on confirm.
 */
package com.hikvision.park.user.message;

import com.hikvision.park.common.dialog.ConfirmDialog;

class PublicDeleteConfirmListener implements ConfirmDialog.ConfirmCallback {
    final PublicMessageItemListener listener;
    final int position;

    PublicDeleteConfirmListener(final PublicMessageItemListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            listener.fragment.presenter.deleteMessage(position);
        }
    }
}
