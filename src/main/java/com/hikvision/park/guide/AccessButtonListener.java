/*
 * Runs when the guide's enter button is tapped. It stores the current app version name under the
 * APP_VERSION_NAME key through SPUtils, then closes the guide activity.
 */
package com.hikvision.park.guide;

import android.view.View;

import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.SPUtils;

class AccessButtonListener implements View.OnClickListener {

    final GuideActivity activity;

    AccessButtonListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SPUtils.put(activity, "APP_VERSION_NAME", AppUtils.getVersionName(activity));
        activity.finish();
    }
}
