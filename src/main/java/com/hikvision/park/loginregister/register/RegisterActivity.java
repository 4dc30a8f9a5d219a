/*
 * Drives the phone registration form: field watchers and checkbox listeners call
 * updateVerifyButton and updateLoginButton as input changes, and the presenter's result actions
 * call the View2 methods here. While the shared countdown timer runs, updateVerifyButton leaves
 * the code button alone. A successful register and login closes the screen with RESULT_OK.
 */
package com.hikvision.park.loginregister.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.common.util.InspectionUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseMvpActivity;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

/**
 * 注册.
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View2 {

	/**
	 * Package-private so the watchers in this package can reach them; RegisterPhoneWatcher reads
	 * phoneEt directly.
	 */
	ClearEditText passwordEt;
	ClearEditText phoneEt;
	ClearEditText codeEt;

	private Button verifyButton;
	private CheckBox agreeCheckBox;
	private Button loginButton;

	@Override
	protected void initViews() {
	}

	@Override
	public RegisterPresenter createPresenter() {
		return new RegisterPresenter(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The layout is set here rather than in the empty initViews, and it must come before every
		// findViewById call below.
		setContentView(R.layout.activity_register);
		agreeCheckBox = (CheckBox) findViewById(R.id.service_term_chk);
		agreeCheckBox.setOnCheckedChangeListener(new ServiceTermCheckListener(this));
		TextView serviceTermTv = (TextView) findViewById(R.id.app_service_term_tv);
		serviceTermTv.setText(getString(R.string.quotes_format,
				getString(R.string.service_term_title_format, getString(com.hikvision.common.R.string.app_name))));
		verifyButton = (Button) findViewById(R.id.verification_get_btn);
		passwordEt = (ClearEditText) findViewById(R.id.password_et);
		passwordEt.addTextChangedListener(new PasswordTextWatcher(this));
		phoneEt = (ClearEditText) findViewById(R.id.register_account_et);
		phoneEt.addTextChangedListener(new RegisterPhoneWatcher(this, phoneEt));
		codeEt = (ClearEditText) findViewById(R.id.verification_code_et);
		codeEt.addTextChangedListener(new VerificationCodeWatcher(this));
		CheckBox checkBox = (CheckBox) findViewById(R.id.show_plaintext_password_chk);
		checkBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		loginButton = (Button) findViewById(R.id.login_register_btn);
	}

	@Override
	protected boolean loadData() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		setToolbarTitle(getString(R.string.register_by_phone));
	}

	/**
	 * Skips all changes while the countdown runs, so typing cannot re-enable the button
	 * mid-countdown; otherwise it is enabled only for a valid space-stripped phone number.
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
	 * Enables register only when every field passes isFormValid and the service terms are agreed;
	 * called from the field watchers and the agreement listener.
	 */
	final void updateLoginButton() {
		if (isFormValid() && agreeCheckBox.isChecked()) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	/**
	 * The password needs at least 8 characters and the code exactly 6, both counted on raw text: a
	 * 5-digit code such as 12345 keeps the button disabled.
	 */
	private boolean isFormValid() {
		boolean phoneValid = InspectionUtils.isPhoneNum(getTrimmedText(phoneEt));
		boolean passwordValid = passwordEt.getText().toString().length() >= 8;
		boolean codeValid = codeEt.getText().toString().length() == 6;
		return phoneValid && passwordValid && codeValid;
	}

	/**
	 * Removes every space, not only leading and trailing ones, so 138 1234 5678 becomes
	 * 13812345678.
	 */
	private String getTrimmedText(EditText editText) {
		return editText.getText().toString().replace(" ", "");
	}

	/**
	 * Null until the first code is sent; replaced on each countdown start and cancelled in
	 * onDestroy.
	 */
	private RegisterVerificationTimer timer;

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
		// Shows 60 on the disabled button at once, before the timer's first tick updates it.
		setVerifyButton(false, getString(R.string.retry_in_some_time, 60));
		timer = new RegisterVerificationTimer(60 * 1000, 1000);
		timer.start();
	}

	@Override
	public void onPasswordIllegal() {
		ToastUtils.showShortToast(this, getString(R.string.password_pattern_illegal), false);
	}

	@Override
	public void onRegisterSuccess() {
		ToastUtils.showShortToast(this, getString(R.string.register_login_success), false);
		// Reports RESULT_OK to the caller before closing; RegisterLoginAction has already saved
		// the session.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onPhoneRegistered() {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setContent(getString(R.string.phone_is_register));
		dialog.setButtonTexts(getString(R.string.i_know), getString(R.string.goto_login));
		// Confirming opens the login screen through GoLoginListener; this screen is not finished.
		dialog.setCallback(new GoLoginListener(this));
		dialog.show(getSupportFragmentManager(), null);
	}

	class RegisterVerificationTimer extends CountDownTimer {

		private boolean counting = false;

		public RegisterVerificationTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Brings the button back with the resend label, enabled only if the current phone text
			// is valid.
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
	 * Swapping the transformation method can move the cursor, so it is put back at the end of the
	 * text.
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
	 * Does not request a code directly: the presenter first checks whether the number is
	 * registered, and only an unregistered number gets a code.
	 */
	public void getVerificationCode(View view) {
		presenter.checkRegistered(getTrimmedText(phoneEt));
	}

	/**
	 * Only the phone has spaces removed; the password and code go as typed, and the presenter
	 * validates and hashes the password.
	 */
	public void registerButtonClick(View view) {
		presenter.register(getTrimmedText(phoneEt),
				passwordEt.getText().toString(),
				codeEt.getText().toString());
	}

	public void showAppServiceTerm(View view) {
		Intent intent = new Intent(this, NoteViewActivity.class);
		intent.putExtra("note_type", 98);
		startActivity(intent);
	}

}
