/*
 * Runs the delete requested by long-pressing a personal message. The position is captured at the
 * press, and presenter.deleteMessage(position) is called only if the user confirms; cancelling
 * does nothing.
 */
package com.hikvision.park.user.message;

import com.hikvision.park.common.dialog.ConfirmDialog;

class PersonalDeleteConfirmListener implements ConfirmDialog.ConfirmCallback {
    final PersonalMessageItemListener listener;
    final int position;

    PersonalDeleteConfirmListener(final PersonalMessageItemListener listener, final int position) {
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
