/*
 * Shows an invoice page in a WebView. onCreate reads the "invoice_url" and "title" extras and
 * throws when the URL is missing. It then enables JavaScript and DOM storage and loads the URL in
 * a WebView whose client keeps link navigation in the same view. The title is applied to a custom
 * toolbar on each onResume, and the home menu item finishes the screen.
 */
package com.hikvision.park.admininvoice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

/**
 * Description : 展示发票WEBVIEW，支持正常在线票和电子票
 */

public class InvoiceWebViewActivity extends AppCompatActivity {

    private static final Logger LOGGER = Logger.getLogger(InvoiceWebViewActivity.class);
    private String invoiceUrl;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_web_view);
        Intent intent = getIntent();
        this.invoiceUrl = intent.getStringExtra("invoice_url");
        this.title = intent.getStringExtra("title");
        // TextUtils.isEmpty is true for both a null extra and an empty string, so either case
        // throws before the WebView is set up.
        if (TextUtils.isEmpty(invoiceUrl)) {
            throw new RuntimeException("invoice url is null!");
        }
        initWebView();
    }

    /**
     * 初始化WEBVIEW
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebView webView = (WebView) findViewById(R.id.webview);
        // The custom client loads every followed link in this same WebView instead of letting the
        // system pick another handler.
        webView.setWebViewClient(new InvoiceWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(invoiceUrl);
    }


    @Override
    public void onResume() {
        // The toolbar is set up before super.onResume on every resume. setupToolbar does nothing
        // when the layout has no view with the toolbar id.
        setupToolbar(title);
        super.onResume();
    }


    /**
     * 设置自定义的Toolbar
     *
     * @param title 标题
     */
    private void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The action bar's own title is hidden so that only the custom title TextView
                // inside the toolbar shows the text.
                actionBar.setDisplayShowTitleEnabled(false);
            }
            TextView titleText = (TextView) toolbar.findViewById(com.hikvision.common.R.id.title);
            titleText.setText(title);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }

}
