/*
 * Opens a ShareDialog as a child of the About fragment to recommend the app. The dialog's mode is
 * chosen by the share_type argument, which is 2 here.
 */
package com.hikvision.park.setting.about;

import android.os.Bundle;
import android.view.View;

import com.hikvision.park.common.dialog.ShareDialog;

class RecommendClickListener implements View.OnClickListener {

    final AboutFragment aboutFragment;

    RecommendClickListener(AboutFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
    }

    @Override
    public void onClick(View v) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", 2);
        shareDialog.setArguments(bundle);
        shareDialog.show(aboutFragment.getChildFragmentManager(), null);
    }

}
