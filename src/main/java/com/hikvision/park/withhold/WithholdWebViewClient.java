/*
 * Keeps navigation inside the activity's web view. After each page finishes, it shows the
 * activity's toolbar only for pages whose title is empty.
 */
package com.hikvision.park.withhold;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WithholdWebViewClient extends WebViewClient {

    final WithholdActivity activity;

    WithholdWebViewClient(WithholdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        // Empty urls, and navigations for which the view reports a hit-test result, get the
        // default handling; any other url is loaded into this same view and reported as handled.
        if (TextUtils.isEmpty(url) || hitTestResult != null) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // TextUtils.equals treats a null title as different from an empty one, so a null title
        // hides the toolbar.
        if (TextUtils.equals(view.getTitle(), "")) {
            activity.toolbar.setVisibility(View.VISIBLE);
        } else {
            activity.toolbar.setVisibility(View.GONE);
        }
    }
}
