/*
 * Drives the forgotten-password form much like the register screen, without a terms checkbox.
 * Submitting runs a callback chain: the presenter checks the password, onPasswordValid asks it to
 * verify the code, onCodeVerified asks it to reset, and a successful reset and login close the
 * screen with RESULT_OK. The busi_type extra only changes the submit label and toolbar title.
 */
package com.hikvision.park.loginregister.retrieve;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hikvision.common.util.InspectionUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BaseMvpActivity;
import com.hikvision.park.yuyao.R;

/**
 * 找回密码（忘记密码）
 */
public class RetrievePasswordActivity extends BaseMvpActivity<RetrievePresenter> implements
		RetrieveContract.View2 {

	/**
	 * Package-private so RetrievePhoneWatcher can read phoneEt.
	 */
	ClearEditText passwordEt;
	ClearEditText phoneEt;
	ClearEditText codeEt;
	private Button verifyButton;
	private Button loginButton;
	/**
	 * Defaults to 2 when no busi_type extra is given; 2 picks one submit label and title, any
	 * other value picks the other pair.
	 */
	private int busiType = 2;

	@Override
	protected void initViews() {

	}

	@Override
	public RetrievePresenter createPresenter() {
		return new RetrievePresenter(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_retrieve_password);
		verifyButton = (Button) findViewById(R.id.verification_get_btn);
		passwordEt = (ClearEditText) findViewById(R.id.password_et);
		passwordEt.addTextChangedListener(new PasswordTextWatcher(this));
		phoneEt = (ClearEditText) findViewById(R.id.register_account_et);
		phoneEt.addTextChangedListener(new RetrievePhoneWatcher(this, phoneEt));
		codeEt = (ClearEditText) findViewById(R.id.verification_code_et);
		codeEt.addTextChangedListener(new VerificationCodeWatcher(this));
		CheckBox checkBox = (CheckBox) findViewById(R.id.show_plaintext_password_chk);
		checkBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		loginButton = (Button) findViewById(R.id.login_btn);
	}

	@Override
	protected boolean loadData() {
		busiType = getIntent().getIntExtra("busi_type", 2);
		// Looks up the same button already held as loginButton.
		Button complete = (Button) findViewById(R.id.login_btn);
		if (busiType == 2) {
			complete.setText(getString(R.string.submit));
		} else {
			complete.setText(getString(R.string.submit_verification_psw));
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (busiType == 2) {
			setToolbarTitle(getString(R.string.set_password));
		} else {
			setToolbarTitle(getString(R.string.retrieve_password));
		}
	}

	/**
	 * Leaves the button alone while the countdown runs; otherwise enables it only for a valid
	 * space-stripped phone number.
	 */
	final void updateVerifyButton() {
		if (null == timer || !timer.isCounting()) {
			boolean enabled = InspectionUtils.isPhoneNum(getTrimmedText(phoneEt));
			setVerifyButton(enabled, getString(R.string.get_verification_code));
		}
	}

	private void setVerifyButton(boolean enabled, String text) {
		verifyButton.setEnabled(enabled);
		verifyButton.setText(text);
		verifyButton.setTextColor(enabled ? getResources().getColor(R.color.txt_black_color) :
				getResources().getColor(R.color.verification_btn_text_color));
	}

	/**
	 * Unlike registration, no agreement is required; only the three field checks decide.
	 */
	final void updateLoginButton() {
		if (isFormValid()) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	/**
	 * Needs at least 8 password characters and exactly 6 code characters on raw text, e.g. a
	 * 7-character password keeps submit disabled.
	 */
	private boolean isFormValid() {
		boolean phoneValid = InspectionUtils.isPhoneNum(getTrimmedText(phoneEt));
		boolean passwordValid = passwordEt.getText().toString().length() >= 8;
		boolean codeValid = codeEt.getText().toString().length() == 6;
		return phoneValid && passwordValid && codeValid;
	}

	/**
	 * Removes every space, so 138 1234 5678 becomes 13812345678.
	 */
	private String getTrimmedText(EditText editText) {
		return editText.getText().toString().replace(" ", "");
	}

	/**
	 * Null until the first code is sent; cancelled in onDestroy so ticks stop touching views.
	 */
	private RetrieveVerificationTimer timer;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != timer) {
			timer.cancel();
		}
	}

	@Override
	public void onCodeSent() {
		ToastUtils.showShortToast(this, getString(R.string.verification_code_send_success),
				true);
	}

	@Override
	public void onCountdownStart() {
		// Shows 60 at once, before the first tick, then counts 60,000 ms in 1,000 ms steps.
		setVerifyButton(false, getString(R.string.retry_in_some_time, 60));
		timer = new RetrieveVerificationTimer(60 * 1000, 1000);
		timer.start();
	}

	@Override
	public void onPasswordIllegal() {
		ToastUtils.showShortToast(this, getString(R.string.password_pattern_illegal), false);
	}

	@Override
	public void onResetSuccess() {
		// ResetLoginAction has already saved the session, so the caller receives RESULT_OK with
		// the user signed in.
		ToastUtils.showShortToast(this, getString(R.string.login_success), true);
		setResult(RESULT_OK);
		finish();
	}

	class RetrieveVerificationTimer extends CountDownTimer {

		private boolean counting = false;

		public RetrieveVerificationTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Brings the button back with the resend label, enabled only for a valid current
			// phone.
			counting = false;
			boolean phoneValid = InspectionUtils.isPhoneNum(getTrimmedText(phoneEt));
			setVerifyButton(phoneValid, getString(R.string.get_verification_code_again));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			counting = true;
			/*
			倒计时过程中不能重新获取验证码。
			 */
			verifyButton.setEnabled(false);
			// Integer division gives whole seconds: 59,600 ms left shows 59.
			verifyButton.setText(String.format(getString(R.string.retry_in_some_time), millisUntilFinished / 1000));
		}

		public boolean isCounting() {
			return counting;
		}

	}

	/**
	 * The cursor is moved back to the end after swapping the transformation method.
	 */
	void setPasswordVisible(boolean visible) {
		if (visible) {
			passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		Editable editable = passwordEt.getText();
		passwordEt.setSelection(editable.length());
	}

	/**
	 * Checks registration first; only a registered number gets a code.
	 */
	public void getVerificationCode(View view) {
		presenter.checkRegistered(getTrimmedText(phoneEt));
	}

	/**
	 * Starts the submit chain with only the password; phone and code are read later, in
	 * onPasswordValid and onCodeVerified.
	 */
	public void loginButtonClick(View view) {
		presenter.validatePassword(passwordEt.getText().toString());
	}

	@Override
	public void onPasswordValid() {
		presenter.verifyCode(getTrimmedText(phoneEt), codeEt.getText().toString());
	}

	@Override
	public void onPhoneUnregistered() {
		ToastUtils.showShortToast(this, R.string.phone_is_unregistered, false);
	}

	@Override
	public void onCodeVerified() {
		// The typed password is hashed by the presenter before the reset request.
		presenter.resetPassword(getTrimmedText(phoneEt), passwordEt.getText().toString());
	}

}
