/*
 * Lets the user edit the debug server URL and toggle penny payment, then saves both through
 * SPUtils when the toolbar save item is chosen. initViews loads the stored values into fields, and
 * initData builds the views from them and wires the helper listeners. PayPennyCheckListener writes
 * payPenny in memory, and CloseDebugClickListener offers to turn debug mode off. Nothing is stored
 * until save is chosen, so leaving the screen any other way discards the edits.
 */
package com.hikvision.park.setting.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cloud.api.ApiBase;
import com.hikvision.common.util.SPUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class DebugSettingActivity extends BaseActivity {

    /**
     * Holds the stored debug URL, or empty when none is stored; in that case initData shows the
     * default base URL instead.
     */
    private String mspUrl;
    private EditText urlEdit;
    /**
     * Package-visible so PayPennyCheckListener can write the checkbox state here; it is only
     * stored when save is chosen.
     */
    Boolean payPenny;

    @Override
    protected void initViews() {
        // Both fields must be loaded before initData, which reads them to fill the edit box and
        // the checkbox.
        mspUrl = (String) SPUtils.get(this, "DEBUG_MSP_URL", "");
        payPenny = (Boolean) SPUtils.get(this, "DEBUG_PAY_PENNY", false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_debug_setting);
        urlEdit = (EditText) findViewById(R.id.msp_url_edit);
        urlEdit.setText(TextUtils.isEmpty(mspUrl) ? ApiBase.getBaseUrl(this) : mspUrl);
        CheckBox payPennyChk = (CheckBox) findViewById(R.id.pay_penny_chk);
        payPennyChk.setChecked(payPenny);
        // The listener is attached after setChecked, so restoring the saved state does not count
        // as a user change.
        payPennyChk.setOnCheckedChangeListener(new PayPennyCheckListener(this));
        Button closeDebugBtn = (Button) findViewById(R.id.close_debug_mode_btn);
        closeDebugBtn.setOnClickListener(new CloseDebugClickListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.debug_setting));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.save:
                String newUrl = urlEdit.getText().toString();
                // Empty input is ignored and the screen stays open, with nothing saved.
                if (!TextUtils.isEmpty(newUrl)) {
                    // Appends a missing trailing slash, so "host/api" is stored as "host/api/"
                    // while "host/api/" is kept as it is.
                    if (!newUrl.endsWith("/")) {
                        newUrl += "/";
                    }
                    SPUtils.put(this, "DEBUG_MSP_URL", newUrl);
                    // Saves the in-memory checkbox value together with the URL, so a toggle
                    // without a valid URL is never stored.
                    SPUtils.put(this, "DEBUG_PAY_PENNY", payPenny);
                    ToastUtils.showShortToast(this, R.string.tip_after_debug_setting_saved, true);
                    finish();
                }
                break;
        }
        // Returns true for every item, so any menu selection counts as handled, not only save.
        return true;
    }
}
