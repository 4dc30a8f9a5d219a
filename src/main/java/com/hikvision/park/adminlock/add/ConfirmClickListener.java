/*
 * Starts the lock lookup with the entered code, trimmed of surrounding spaces, when the confirm
 * button is clicked.
 */
package com.hikvision.park.adminlock.add;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final AddLockFragment fragment;

    ConfirmClickListener(AddLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((AddLockPresenter) fragment.presenter).queryLock(fragment.codeEditText.getText().toString().trim());
    }
}
