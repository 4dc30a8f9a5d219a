/*
 * Login screen with two modes, switched by one button: phone plus SMS verification code, or phone
 * plus password. The visibility of the verification layout is the only record of the mode, and it
 * decides what back, the login button and the switch button do. Text watchers on the four fields
 * format the phone numbers and enable the login and get-code buttons. LoginPresenter makes the
 * network calls and reports back through the View2 methods. A 60-second countdown disables the
 * get-code button after a code is sent.
 */
package com.hikvision.park.loginregister.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.common.util.InspectionUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpActivity;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.loginregister.register.RegisterActivity;
import com.hikvision.park.loginregister.retrieve.RetrievePasswordActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

/**
 * <li>用户登录
 */
public class LoginActivity extends BaseMvpActivity implements LoginContract.View2 {
    /**
     * These fields are package-visible so that the watchers in this package can read them
     * directly.
     */
    ClearEditText verificationPhoneEt;
    ClearEditText verificationCodeEt;
    ClearEditText passwordAccountEt;
    ClearEditText passwordEt;

    private ActionBar actionBar;
    private LinearLayout verificationLoginLayout;
    private RelativeLayout passwordLayout;
    private Button loginButton;
    private Button verificationGetButton;
    /**
     * Stays null until the first code is sent; refreshGetCodeState treats null the same as not
     * counting.
     */
    private CodeCountDownTimer countDownTimer;
    private TextView phoneLoginHintTv;
    private TextView titleTv;

    private Button pswVerificationChangeBtn;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout is set here, not in initViews, so every findViewById below depends on this
        // call coming first.
        setContentView(R.layout.activity_password_verification_login);
        verificationLoginLayout = (LinearLayout) findViewById(R.id.verification_login_layout);
        passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);

        // 设置actionBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The system title is hidden because the screen shows its own title in titleTv.
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }

        titleTv = (TextView) findViewById(R.id.login_title_tv);
        titleTv.setText(getString(R.string.welcome_to_hipark,
                getString(com.hikvision.common.R.string.app_name)));

        phoneLoginHintTv = (TextView) findViewById(R.id.phone_login_hint_tv);

        verificationPhoneEt = (ClearEditText) findViewById(R.id.verification_login_account_et);
        passwordAccountEt = (ClearEditText) findViewById(R.id.password_login_account_et);
        verificationGetButton = (Button) findViewById(R.id.verification_get_btn);
        verificationCodeEt = (ClearEditText) findViewById(R.id.verification_code_et);
        passwordEt = (ClearEditText) findViewById(R.id.password_et);
        loginButton = (Button) findViewById(R.id.login_btn);

        pswVerificationChangeBtn = (Button) findViewById(R.id.psw_verification_change_btn);

        CheckBox checkBox = (CheckBox) findViewById(R.id.show_plaintext_password_chk);
        checkBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

        // The two phone watchers insert display spaces, and getTrimmedText removes them again
        // before any number is validated or sent.
        verificationPhoneEt.addTextChangedListener(new AccountPhoneWatcher(this, verificationPhoneEt));
        passwordAccountEt.addTextChangedListener(new PasswordAccountWatcher(this, passwordAccountEt));
        verificationCodeEt.addTextChangedListener(new VerificationCodeWatcher(this));
        passwordEt.addTextChangedListener(new PasswordWatcher(this));
    }

    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.register, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = true;

        switch (item.getItemId()) {
        case android.R.id.home:
            handleBack();
            break;
        case R.id.register:
            Intent intent = new Intent(this, RegisterActivity.class);
            // Request code 1 is shared with the retrieve-password screen and the
            // unregistered-phone dialog, and onActivityResult closes this screen when any of them
            // returns RESULT_OK.
            startActivityForResult(intent, 1);
            break;
        default:
            processed = super.onOptionsItemSelected(item);
            break;
        }

        return processed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through handleBack instead of simply closing the screen.
        handleBack();
    }

    @Override
    public void onPhoneUnregistered() {
        // Shown when password login finds the phone unregistered; its second button leads to
        // registration through RegisterConfirmListener.
        ConfirmDialog unregisteredDialog = new ConfirmDialog();
        unregisteredDialog.setContent(getString(R.string.phone_is_unregistered));
        unregisteredDialog.setButtonTexts(getString(R.string.i_know),
                getString(R.string.goto_register));
        unregisteredDialog.setCallback(new RegisterConfirmListener(this));
        unregisteredDialog.show(getSupportFragmentManager(), null);
    }

    private void handleBack() {
        // In verification mode back goes to the main screen; in password mode it only switches
        // back to verification mode.
        if (isVerificationMode()) {
            navigateToMain();
        } else {
            showVerificationLogin();
        }
    }

    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private boolean isVerificationMode() {
        return verificationLoginLayout.getVisibility() == View.VISIBLE;
    }

    final void refreshGetCodeState() {
        // While the countdown runs, the button keeps its countdown text. Otherwise it is enabled
        // only for a valid phone number.
        if (countDownTimer == null || !countDownTimer.isCounting()) {
            setGetCodeButton(InspectionUtils.isPhoneNum(getTrimmedText(verificationPhoneEt)),
                    getString(R.string.get_verification_code));
        }
    }

    private void setGetCodeButton(boolean isEnabled, String text) {
        verificationGetButton.setEnabled(isEnabled);
        verificationGetButton.setText(text);
        // The text colour follows the enabled state: black when enabled, the dimmer verification
        // colour when disabled.
        verificationGetButton.setTextColor(getResources().getColor(
                isEnabled ? R.color.txt_black_color : R.color.verification_btn_text_color));
    }

    final void refreshPasswordLoginState() {
        // Both refresh methods set the same login button, so the mode switches call the matching
        // one to recompute it. Password login needs a valid phone and a password of at least 8
        // characters.
        if (InspectionUtils.isPhoneNum(getTrimmedText(passwordAccountEt))
                && passwordEt.getText().toString().length() >= 8) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    final void refreshVerificationLoginState() {
        // Verification login needs a valid phone and exactly 6 code characters.
        if (InspectionUtils.isPhoneNum(getTrimmedText(verificationPhoneEt))
                && verificationCodeEt.getText().toString().length() == 6) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the views after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onLoginSuccess() {
        // Reached from both login callbacks after the session has been saved.
        ToastUtils.showShortToast(this, R.string.login_success, true);
        finish();
    }

    @Override
    public void navigateToLogin() {
    }

    @Override
    public void onPhoneInvalid() {
        ToastUtils.showShortToast(this, getString(R.string.input_correct_phone_num), false);
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showShortToast(this, getString(R.string.verification_code_send_success), true);
    }

    @Override
    public void startCountDown() {
        // Shows 60 at once, without waiting for the first tick.
        setGetCodeButton(false, getString(R.string.retry_in_some_time,
                60));
        // 60000 ms in 1000 ms steps, so the button text counts down in whole seconds.
        countDownTimer = new CodeCountDownTimer(60000L, 1000L);
        countDownTimer.start();
    }

    void setPasswordVisible(boolean isVisible) {
        if (isVisible) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // After the transformation changes, the cursor is placed at the end of the password.
        passwordEt.setSelection(passwordEt.getText().length());
    }

    class CodeCountDownTimer extends CountDownTimer {
        /**
         * Set on each tick and cleared in onFinish; refreshGetCodeState reads it so that typing
         * does not overwrite the countdown text.
         */
        private boolean counting = false;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            counting = false;
            // When the countdown ends, the button shows the retry wording and is enabled only if
            // the field still holds a valid number.
            boolean isPhoneNum = InspectionUtils.isPhoneNum(getTrimmedText(verificationPhoneEt));
            setGetCodeButton(isPhoneNum, getString(R.string.get_verification_code_again));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            counting = true;
            verificationGetButton.setEnabled(false);
            // Integer division drops the fraction, so 59500 ms remaining shows as 59.
            verificationGetButton.setText(String.format(
                    getString(R.string.retry_in_some_time),
                    millisUntilFinished / 1000));
        }

        public boolean isCounting() {
            return counting;
        }
    }

    /**
     * The display spaces are stripped before the presenter validates the number.
     */
    public void getVerificationCode(View v) {
        ((LoginPresenter) presenter).getVerificationCode(getTrimmedText(verificationPhoneEt));
    }

    public void pswVerificationChangeButtonClick(View v) {
        if (isVerificationMode()) {
            showPasswordLogin();
        } else {
            showVerificationLogin();
        }
    }

    public void retrievePassword(View v) {
        Intent intent = new Intent(this, RetrievePasswordActivity.class);
        // Request code 1 is used here too, so a RESULT_OK return from password retrieval also
        // closes this screen.
        intent.putExtra("busi_type", 1);
        startActivityForResult(intent, 1);
    }

    public void loginRegisterButtonClick(View view) {
        // Verification mode logs in directly with the code. Password mode first checks whether the
        // phone is registered; login goes on in onPhoneRegistered, or stops at the dialog in
        // onPhoneUnregistered.
        if (isVerificationMode()) {
            ((LoginPresenter) presenter).loginByCode(getTrimmedText(verificationPhoneEt), verificationCodeEt.getText().toString());
        } else {
            ((LoginPresenter) presenter).checkRegistered(getTrimmedText(passwordAccountEt));
        }
    }

    @Override
    public void onPhoneRegistered() {
        ((LoginPresenter) presenter).login(getTrimmedText(passwordAccountEt), passwordEt.getText().toString());
    }

    private void showVerificationLogin() {
        passwordLayout.setVisibility(View.GONE);
        verificationLoginLayout.setVisibility(View.VISIBLE);
        pswVerificationChangeBtn.setText(getString(R.string.login_by_psw));
        refreshVerificationLoginState();
        // The up icon is a close mark in verification mode and a back arrow in password mode,
        // which matches what handleBack does in each mode.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        titleTv.setText(getString(R.string.welcome_to_hipark,
                getString(com.hikvision.common.R.string.app_name)));
        phoneLoginHintTv.setVisibility(View.VISIBLE);
    }

    private void showPasswordLogin() {
        passwordLayout.setVisibility(View.VISIBLE);
        verificationLoginLayout.setVisibility(View.GONE);
        pswVerificationChangeBtn.setText(getString(R.string.login_by_verification));
        refreshPasswordLoginState();
        actionBar.setHomeAsUpIndicator(R.drawable.btn_back_arrow);
        titleTv.setText(getString(R.string.password_login));
        phoneLoginHintTv.setVisibility(View.INVISIBLE);
    }

    private String getTrimmedText(EditText editText) {
        // 去除编辑框中的空格
        return editText.getText().toString().replace(" ", "");
    }
}
