/*
 * Passes each page-load progress update from the web view to the fragment's onProgressChanged,
 * after the default WebChromeClient handling has run.
 */
package com.hikvision.park.common.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FragmentWebChromeClient extends WebChromeClient {
    final BaseWebViewFragment fragment;

    FragmentWebChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.onProgressChanged(newProgress);
    }
}
