/*
 * Save button handler: it closes the keyboard, then sends either the cropped avatar or the edited
 * name, birthday and gender through the activity's presenter.
 */
package com.hikvision.park.user;

import android.view.View;

import com.hikvision.common.util.KeyBoardUtils;
import com.hikvision.park.common.storage.StoragePaths;

import java.io.File;

class SaveClickListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    SaveClickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    /**
     * While avatarChanged is set, only changeAvatar runs, with the crop_avatar.jpg that cropAvatar
     * wrote; the text fields are not sent by this click.
     */
    @Override
    public void onClick(View v) {
        // 1. 关闭键盘
        KeyBoardUtils.closeKeyboard(activity.binding.userNameEt);
        // 2. 调用更新接口
        if (activity.avatarChanged) {
            // 头像已修改
            File cropFile = new File(StoragePaths.AVATAR_DIR + "crop_avatar.jpg");
            ((UserProfilePresenter) activity.presenter).changeAvatar(cropFile);
        } else {
            ((UserProfilePresenter) activity.presenter).updateUserInfo(activity.model.userName.get(),
                    activity.model.birthday.get(), activity.model.gender.get());
        }
    }
}
