/*
 * Fragment version of the web view base. A subclass assigns webView, initWebView binds client
 * objects to this fragment and enables JavaScript, and loadUrl loads getUrl's result. Progress
 * callbacks switch between a progress bar and either the page or an error tip. showErrorTip
 * replaces the page with a message that ends in a reload link.
 */
package com.hikvision.park.common.base;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

/**
 * WebViewFragment base class for common behaviours.
 */
public abstract class BaseWebViewFragment extends BaseFragment {

    protected WebView webView;
    protected TextView errorTipView;
    protected ProgressBar progressBar;
    boolean showWeb = true;

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setWebChromeClient(new FragmentWebChromeClient(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    protected void loadUrl() {
        webView.loadUrl(getUrl());
    }

    final void showErrorTip() {
        showWeb = false;
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        if (errorTipView == null) {
            // Views are looked up through getView(), so this method and onProgressChanged work
            // only while the fragment has its view.
            errorTipView = (TextView) getView().findViewById(R.id.error_tip_tv);
            String msg = getString(R.string.reload);
            SpannableStringBuilder spannedMsg = new SpannableStringBuilder(msg);
            // The text splits after the first full-width comma: at index 3, indexes 0 to 3 stay
            // black and index 4 onward gets the accent colour and reload click span. If the comma
            // is absent, pos is 0 and the whole text becomes the link.
            int pos = msg.indexOf("，");
            pos += 1;
            ForegroundColorSpan span = new ForegroundColorSpan(
                    getResources().getColor(R.color.txt_black_color));
            spannedMsg.setSpan(span, 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
            spannedMsg.setSpan(span, pos, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedMsg.setSpan(new FragmentReloadSpan(this), pos, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            errorTipView.setText(spannedMsg);
            errorTipView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        errorTipView.setVisibility(View.VISIBLE);
    }

    protected abstract String getUrl();

    protected void onProgressChanged(int newProgress) {
        if (progressBar == null) {
            progressBar = (ProgressBar) getView().findViewById(R.id.progress);
        }
        // At 100 the bar goes away and showWeb decides whether the page or the tip is visible;
        // below 100 the tip is hidden while the bar shows the value.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(showWeb ? View.VISIBLE : View.GONE);
            if (errorTipView != null) {
                errorTipView.setVisibility(showWeb ? View.GONE : View.VISIBLE);
            }
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            if (errorTipView != null) {
                errorTipView.setVisibility(View.GONE);
            }
        }
    }

}
