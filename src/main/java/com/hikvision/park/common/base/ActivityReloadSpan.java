/*
 * Clickable text span that, when tapped, reloads the activity's web view and sets the activity's
 * showWeb flag back to true.
 */
package com.hikvision.park.common.base;

import android.text.style.ClickableSpan;
import android.view.View;

class ActivityReloadSpan extends ClickableSpan {
    final BaseWebViewActivity activity;

    ActivityReloadSpan(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.webView.reload();
        activity.showWeb = true;
    }
}
