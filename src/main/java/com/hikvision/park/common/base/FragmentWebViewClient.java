/*
 * Keeps the fragment's web view on the service host. Clicked links load in the same view. Any
 * request whose host is not the host of ApiBase's base URL, read with the fragment's context, gets
 * an empty response. A failed page load makes the fragment show its error tip.
 */
package com.hikvision.park.common.base;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cloud.api.ApiBase;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * <p>
 * WebViewClient
 * </p>
 */
class FragmentWebViewClient extends WebViewClient {

    final BaseWebViewFragment fragment;

    FragmentWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 跳转到其它链接不需要调用系统webView
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        //如果不需要其它对点击链接事件的处理返回true,否则返回false
        return true;
    }

    /**
     * Newer platforms call this overload, also for failed subresources; only a failed page shows
     * the tip.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        if (request.isForMainFrame()) {
            fragment.showErrorTip();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // The older overload is reported for page-level failures, so it needs no main-frame check.
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.showErrorTip();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String dstBaseURL = request.getUrl().getHost();
        if (isServiceHost(dstBaseURL)) {
            return super.shouldInterceptRequest(view, request);
        }
        // An empty response with null MIME type, encoding and data stops the resource from
        // loading. Returning super's default lets the web view fetch it, and a null host fails the
        // check.
        return new WebResourceResponse(null, null, null);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            String dstBaseURL = new URL(url).getHost();
            if (isServiceHost(dstBaseURL)) {
                return super.shouldInterceptRequest(view, url);
            }
        } catch (MalformedURLException e) {
            // Malformed URLs are logged and then blocked like foreign hosts.
            e.printStackTrace();
        }
        return new WebResourceResponse(null, null, null);
    }

    private boolean isServiceHost(String host) {
        // The base URL is read and parsed on every call. Hosts that differ only in letter case
        // still match.
        String serviceHost = Uri.parse(ApiBase.getBaseUrl(fragment.getContext())).getHost();
        return host != null && serviceHost != null && serviceHost.equalsIgnoreCase(host);
    }


}
