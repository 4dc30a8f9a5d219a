/*
 * Passes each page-load progress update from the web view to the activity's onProgressChanged,
 * after the default WebChromeClient handling has run.
 */
package com.hikvision.park.common.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ActivityWebChromeClient extends WebChromeClient {
    final BaseWebViewActivity activity;

    ActivityWebChromeClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.onProgressChanged(newProgress);
    }
}
