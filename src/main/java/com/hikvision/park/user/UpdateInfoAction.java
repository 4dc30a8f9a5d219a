/*
 * Runs once the server accepts a profile update. It applies the same birthday, gender and name to
 * the cached user info, saves it through the presenter's helper and tells the view the update
 * succeeded.
 */
package com.hikvision.park.user;

import android.text.TextUtils;

import com.cloud.api.bean.UserInfo;

import rx.functions.Action1;

class UpdateInfoAction implements Action1<Void> {

    final UserProfilePresenter presenter;
    final UserInfo info;
    final String birthday;
    final Integer gender;
    final String userName;

    UpdateInfoAction(UserProfilePresenter presenter, UserInfo info, String birthday, Integer gender,
                     String userName) {
        this.presenter = presenter;
        this.info = info;
        this.birthday = birthday;
        this.gender = gender;
        this.userName = userName;
    }

    @Override
    public void call(Void avoid) {
        info.setBirthday(birthday);
        info.setGender(gender);
        // A changed name also sets the rename-allowed flag to 0; an unchanged name leaves that
        // flag as it was.
        if (!TextUtils.equals(info.getUserName(), userName)) {
            info.setUserName(userName);
            info.setIsRenameAllowed(0);
        }
        presenter.helper.saveUser(info);
        presenter.getView2().onUpdateSuccess();
    }
}
