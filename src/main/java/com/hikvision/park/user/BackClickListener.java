/*
 * Click handler that closes the user-info edit screen by finishing the activity it was given.
 */
package com.hikvision.park.user;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    BackClickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
