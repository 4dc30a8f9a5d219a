/*
 * Keeps the activity's web view on the service host. Clicked links load inside the same view. Any
 * resource request whose host differs from the host of ApiBase's base URL gets an empty response
 * instead of network data. A failed page load makes the activity show its error tip.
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
class ActivityWebViewClient extends WebViewClient {

    final BaseWebViewActivity activity;

    ActivityWebViewClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 跳转到其它链接不需要调用系统webView
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading here and returning true keeps navigation inside this web view rather than
        // handing the URL to another app.
        view.loadUrl(url);
        //如果不需要其他对点击链接事件的处理返回true,否则返回false
        return true;
    }

    /**
     * Newer platforms call this overload, including for failed subresources; only a failed
     * main frame shows the tip.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            activity.showErrorTip();
        }
    }

    /**
     * The older overload is reported for page-level failures, so it shows the tip without a
     * main-frame check.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.showErrorTip();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        //只允许用户加载同一个域名下的资源,dstBaseURL表示目标URL的host
        String dstBaseURL = request.getUrl().getHost();
        // Returning the default response from super lets the web view fetch the resource normally.
        if (isServiceHost(dstBaseURL)) {
            return super.shouldInterceptRequest(view, request);
        }
        // An empty response with no MIME type, encoding or data blocks the load. A URL with a null
        // host fails the check and also lands here.
        return new WebResourceResponse(null, null, null);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            //只允许用户加载同一个域名下的资源
            String dstBaseURL = new URL(url).getHost();
            if (isServiceHost(dstBaseURL)) {
                return super.shouldInterceptRequest(view, url);
            }
        } catch (MalformedURLException e) {
            // A URL that java.net.URL cannot parse is logged and then blocked like a foreign host.
            e.printStackTrace();
        }
        return new WebResourceResponse(null, null, null);
    }

    private boolean isServiceHost(String host) {
        // The base URL is read and parsed on every call rather than cached. Hosts that differ only
        // in letter case still match.
        String serviceHost = Uri.parse(ApiBase.getBaseUrl(activity)).getHost();
        return host != null && serviceHost != null && serviceHost.equalsIgnoreCase(host);
    }
}
