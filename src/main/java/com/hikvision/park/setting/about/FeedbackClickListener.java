/*
 * Handles the feedback button. A user who is not logged in is sent to LoginActivity; a logged-in
 * user gets a FeedbackFragment swapped into ui_container with a back-stack entry.
 */
package com.hikvision.park.setting.about;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.feedback.FeedbackFragment;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.yuyao.R;

class FeedbackClickListener implements View.OnClickListener {

    final AboutFragment aboutFragment;

    FeedbackClickListener(AboutFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
    }

    @Override
    public void onClick(View v) {
        if (!aboutFragment.application.isLoggedIn()) {
            Intent intent = new Intent(aboutFragment.getActivity(), LoginActivity.class);
            aboutFragment.startActivity(intent);
        } else {
            FragmentTransaction transaction = aboutFragment.getActivity()
                    .getSupportFragmentManager().beginTransaction();
            // Unlike the other sub-screens, a fresh FeedbackFragment is built on every tap, so no
            // earlier input is carried over.
            transaction.replace(R.id.ui_container, new FeedbackFragment());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

}
