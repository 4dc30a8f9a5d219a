/*
 * Wires the confirm and cancel buttons of the custom birthday picker layout that the picker
 * library passes to customLayout. Both handlers reach the picker through this object's activity
 * field.
 */
package com.hikvision.park.user;

import android.view.View;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

class BirthdayPickerViewListener implements com.bigkoo.pickerview.listener.CustomListener {

    final UserInfoEditActivity activity;

    BirthdayPickerViewListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        TextView confirm = (TextView) v.findViewById(R.id.confirm_btn);
        TextView cancel = (TextView) v.findViewById(R.id.cancel_btn);
        confirm.setOnClickListener(new BirthdayConfirmListener(this));
        cancel.setOnClickListener(new BirthdayCancelListener(this));
    }

}
