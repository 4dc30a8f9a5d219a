/*
 * View contract that UserInfoEditActivity implements for update results and name validation
 * messages.
 */
package com.hikvision.park.user;

public interface UserInfoContract {

    interface View2 {

        void submitInfo();

        void onUpdateSuccess();

        void closeView();

        void showNameTooShort();

        void showNameNumericNotAllowed();

    }

}
