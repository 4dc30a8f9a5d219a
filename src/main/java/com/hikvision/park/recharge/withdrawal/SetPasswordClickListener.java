/*
 * Opens RetrievePasswordActivity with busi_type 2 when tapped. The fragment shows this button only
 * while the session user has no password, and checks again on resume.
 */
package com.hikvision.park.recharge.withdrawal;

import android.content.Intent;
import android.view.View;

import com.hikvision.park.loginregister.retrieve.RetrievePasswordActivity;

class SetPasswordClickListener implements View.OnClickListener {
    final WithdrawalFragment fragment;

    SetPasswordClickListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), RetrievePasswordActivity.class);
        intent.putExtra("busi_type", 2);
        fragment.startActivity(intent);
    }
}
