/*
 * Opens the birthday picker from the birthday row, after first closing the soft keyboard attached
 * to the user-name field.
 */
package com.hikvision.park.user;

import android.view.View;

import com.hikvision.common.util.KeyBoardUtils;

class BirthdayClickListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    BirthdayClickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 关闭键盘
        KeyBoardUtils.closeKeyboard(activity.binding.userNameEt);
        activity.birthdayPicker.show();
    }
}
