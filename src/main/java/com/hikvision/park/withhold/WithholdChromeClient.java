/*
 * Holds the owning activity and passes progress and title events straight to the default
 * WebChromeClient handling.
 */
package com.hikvision.park.withhold;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WithholdChromeClient extends WebChromeClient {

    final WithholdActivity activity;

    WithholdChromeClient(WithholdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
