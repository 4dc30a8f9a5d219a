/*
 * Close button handler for OrderStateCheckDialog. Dismissing runs the dialog's onDismiss, which
 * stops polling and notifies its listener.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final OrderStateCheckDialog dialog;

    CloseClickListener(OrderStateCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
