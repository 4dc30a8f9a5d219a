/*
 * Shows a note page from the server in a WebView, chosen by a note type and park id read from the
 * launching intent. onCreate checks the type, binds the web view and starts loading. The base
 * class's loadUrl takes its address from getUrl, which signs the query values before building the
 * URL. onResume picks the toolbar title from the same note type, and the home button closes the
 * screen.
 */
package com.hikvision.park.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.cloud.api.ApiBase;
import com.cloud.api.util.ApiSigner;
import com.hikvision.common.logging.Log4J;
import com.hikvision.park.common.base.BaseWebViewActivity;
import com.hikvision.park.yuyao.R;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class NoteViewActivity extends BaseWebViewActivity {

    private static final Logger LOG = Logger.getLogger(NoteViewActivity.class);

    private int noteType;

    private int parkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_view);
        Intent intent = getIntent();
        // A missing note_type extra reads as 0, which is rejected below; a missing park_id stays 0
        // and is sent as is.
        noteType = intent.getIntExtra("note_type", 0);
        parkId = intent.getIntExtra("park_id", 0);
        if (noteType == 0) {
            LOG.error("Note type is illegal");
            throw new IllegalArgumentException("Note type is illegal");
        }
        // The layout must already be set so the web view can be found, and initWebView needs this
        // field before loadUrl asks getUrl for the address.
        webView = (WebView) findViewById(R.id.webview);
        initWebView();
        loadUrl();
    }

    @Override
    protected String getUrl() {
        StringBuilder url = new StringBuilder(ApiBase.getBaseUrl(this));
        String sign = null;
        // The signed map and the query string below carry the same five values, so changing one
        // without the other makes the signature disagree with the URL.
        Map<String, String> map = new HashMap<>();
        String sr = String.valueOf(ApiSigner.generateRandom());
        String ts = String.valueOf(System.currentTimeMillis());
        map.put("sr", sr);
        map.put("ts", ts);
        map.put("appId", getPackageName());
        map.put("parkId", String.valueOf(parkId));
        map.put("noteType", String.valueOf(noteType));
        try {
            sign = ApiSigner.sign(map);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LOG.fatal(Log4J.getErrorInfoFromException(e));
        }
        // When signing throws or yields an empty string, null is returned instead of an unsigned
        // URL.
        if (TextUtils.isEmpty(sign)) {
            LOG.warn("sign failed");
            return null;
        } else {
            // The path is appended straight after the base URL, so that base must end with a
            // slash; for type 3 and park 12 the result is base +
            // v1/mobile/viewNotes?noteType=3&parkId=12&appId=<package>&sr=<random>&ts=<millis>&sign=<signature>.
            url.append("v1/mobile/viewNotes").append("?")
                    .append("noteType=").append(noteType).append("&")
                    .append("parkId=").append(parkId).append("&")
                    .append("appId=").append(getPackageName()).append("&")
                    .append("sr=").append(sr).append("&")
                    .append("ts=").append(ts).append("&")
                    .append("sign=").append(sign);
            return url.toString();
        }
    }

    @Override
    public void onResume() {
        String title = "";
        // Types 1 to 7, 98 and 99 each map to a title string; any other type leaves the title
        // empty.
        if (noteType == 2) {
            title = getString(R.string.bag_note);
        } else if (noteType == 1) {
            title = getString(R.string.book_note);
        } else if (noteType == 3) {
            title = getString(R.string.coupon_note);
        } else if (noteType == 4) {
            title = getString(R.string.auto_deduction_note);
        } else if (noteType == 5) {
            title = getString(R.string.invoice_note);
        } else if (noteType == 6) {
            title = getString(R.string.withholding_service_term);
        } else if (noteType == 98) {
            title = getString(R.string.service_term);
        } else if (noteType == 99) {
            title = getString(R.string.privacy_policy);
        } else if (noteType == 7) {
            title = getString(R.string.parking_notice);
        }

        // Besides setting the text, setToolbarTitle installs the toolbar as the support action bar
        // and hides its built-in title, so only the custom title view shows.
        setToolbarTitle(title);
        super.onResume();
    }

    private void setToolbarTitle(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
            TextView titleView = (TextView) toolbar.findViewById(com.hikvision.common.R.id.title);
            titleView.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return false;
        }
    }
}
