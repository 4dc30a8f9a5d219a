/*
 * Shows the privacy policy in a web view, with agree and disagree buttons below it. The version
 * arrives in the fragment arguments and is kept in a package-visible field, which
 * AgreeClickListener stores when the user agrees. Disagreeing only opens a tip dialog. getUrl
 * builds the page address by signing a fixed set of query parameters with ApiSigner, and it
 * returns null when signing fails. Loading starts in onViewCreated, after onCreateView has found
 * the web view and called initWebView.
 */
package com.hikvision.park.privacy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cloud.api.ApiBase;
import com.cloud.api.util.ApiSigner;
import com.hikvision.common.logging.Log4J;
import com.hikvision.park.common.base.BaseWebViewFragment;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.yuyao.R;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <p>
 * 隐私政策
 * </p>
 */

public class PrivacyPolicyFragment extends BaseWebViewFragment {

    private static final Logger logger = Logger.getLogger(PrivacyPolicyFragment.class);

    /**
     * Policy version from the arguments; it is 0 when the arguments or the key are absent.
     * AgreeClickListener reads it directly.
     */
    int version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.version = bundle.getInt("version", 0);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        // Assigns the inherited webView field before initWebView is called.
        webView = view.findViewById(R.id.webview);
        initWebView();

        Button notAgreeBtn = view.findViewById(R.id.not_agree_btn);
        notAgreeBtn.setOnClickListener(new NotAgreeClickListener(this));

        Button agreeBtn = view.findViewById(R.id.agree_btn);
        agreeBtn.setOnClickListener(new AgreeClickListener(this));
        return view;
    }

    final void showErrorTip(){
        TipDialog tipDialog = new TipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tip_title", getString(R.string.warm_prompt));
        // The tip content is a format string that is filled with the app name from the common
        // library's resources.
        bundle.putString("tip_content",
                getString(R.string.disagree_privacy_policy_tip, getString(com.hikvision.common.R.string.app_name)));
        bundle.putString("button_text", getString(R.string.get_it));
        tipDialog.setArguments(bundle);
        tipDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUrl();
    }

    @Override
    protected String getUrl() {
        String sign = null;

        StringBuilder sb = new StringBuilder();
        sb.append(ApiBase.getBaseUrl(getActivity()));

        Map<String, String> params = new HashMap<>();
        // The same sr and ts strings go into the signed map and into the query below, so the URL
        // carries exactly the values that were signed.
        String sr = String.valueOf(ApiSigner.generateRandom());
        String ts = String.valueOf(System.currentTimeMillis());
        params.put("sr", sr);
        params.put("ts", ts);
        params.put("appId", getActivity().getPackageName());
        params.put("parkId", "0");
        params.put("noteType", String.valueOf(99));
        try {
            // If signing throws, the error is logged and sign stays null, which the empty check
            // below then handles.
            sign = ApiSigner.sign(params);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            logger.fatal(Log4J.getErrorInfoFromException(e));
        }

        // A null or empty signature makes the method return null instead of an unsigned address.
        if (TextUtils.isEmpty(sign)) {
            logger.warn("sign failed");
            return null;
        } else {
            // Resulting shape: base URL, then
            // v1/mobile/viewNotes?noteType=99&parkId=0&appId=<package
            // name>&sr=<random>&ts=<millis>&sign=<signature>.
            return sb.append("v1/mobile/viewNotes").append("?")
                    .append("noteType=").append(99).append("&")
                    .append("parkId=").append("0").append("&")
                    .append("appId=").append(getActivity().getPackageName()).append("&")
                    .append("sr=").append(sr).append("&")
                    .append("ts=").append(ts).append("&")
                    .append("sign=").append(sign).toString();
        }
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.privacy_policy));
        super.onResume();
    }
}
