/*
 * Shows a web page for turning on an automatic-payment service. onCreate builds the toolbar, hides
 * it, then initWebView loads the address passed in the launching intent's "url" extra. After each
 * page load, WithholdWebViewClient shows or hides the toolbar. The hardware back key and any
 * toolbar menu item both step back through the web view's history before they leave the activity.
 */
package com.hikvision.park.withhold;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

/**
 * 开通代扣服务
 *
 */
public class WithholdActivity extends AppCompatActivity {

    private static final Logger logger = Logger.getLogger(WithholdActivity.class);

    /**
     * Package-visible so WithholdWebViewClient can toggle it after each page load; it stays null
     * if the layout has no toolbar view.
     */
    Toolbar toolbar;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withhold);
        setupToolbar(getString(R.string.open_withhold));
        // Stays hidden until a loaded page turns out to have an empty title.
        toolbar.setVisibility(View.GONE);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WithholdWebViewClient(this));
        webView.setWebChromeClient(new WithholdChromeClient(this));
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // With caching off, each visit fetches the page again instead of showing a stored copy.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        webView.loadUrl(url);
    }

    private void setupToolbar(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
            // The title goes into the layout's own TextView because the action bar's built-in
            // title is switched off just above.
            final TextView titleTv = (TextView) toolbar.findViewById(com.hikvision.common.R.id.title);
            titleTv.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        // Returning true marks every item as handled, the home arrow included.
        return true;
    }

}
