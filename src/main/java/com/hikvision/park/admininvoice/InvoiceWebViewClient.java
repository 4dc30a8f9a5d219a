/*
 * Keeps invoice page navigation inside its WebView: every link URL is loaded into the same view,
 * and returning true stops the system from opening it elsewhere.
 */
package com.hikvision.park.admininvoice;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Description : 开票WEBVIEW client，加载URL
 */

class InvoiceWebViewClient extends WebViewClient {

    final InvoiceWebViewActivity activity;

    InvoiceWebViewClient(InvoiceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
