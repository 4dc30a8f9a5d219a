/*
 * Screen for changing the phone number: it shows the current number, takes a new number and a
 * verification code, and offers get-code and submit buttons. Clicks go through package listener
 * classes to PhoneNumChangePresenter, whose results come back through the PhoneNumChangeView
 * methods. After a code is sent, onCountdownStart runs a 60-second GetCodeCountdownTimer that
 * keeps the get-code button disabled and shows the seconds left. updateGetCodeButton leaves the
 * button untouched while the timer ticks.
 */
package com.hikvision.park.setting.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.common.util.InspectionUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.yuyao.R;

public class PhoneNumChangeFragment extends BaseMvpFragment implements PhoneNumChangeContract.PhoneNumChangeView {

    public BasePresenter initPresenter() {
        return createPresenter();
    }


    public PhoneNumChangePresenter createPresenter() {
        return new PhoneNumChangePresenter(getActivity());
    }

    private Button getCodeButton;
    ClearEditText phoneNumInput;
    ClearEditText codeInput;
    private Button submitButton;

    /**
     * Null until the first code is sent, and replaced by a new timer on each onCountdownStart.
     */
    private GetCodeCountdownTimer countDownTimer;

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_change_phone_num, container, false);
        ((TextView) root.findViewById(R.id.curr_phone_num_tv)).setText(String.format(getString(R.string.curr_phone_num), helper2
                .getPhone()));
        phoneNumInput = (ClearEditText) root.findViewById(R.id.phone_num_et);
        phoneNumInput.addTextChangedListener(new PhoneNumWatcher(this));
        codeInput = (ClearEditText) root.findViewById(R.id.verification_code_et);
        codeInput.addTextChangedListener(new VerificationCodeWatcher(this));
        getCodeButton = (Button) root.findViewById(R.id.verification_get_btn);
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        submitButton = (Button) root.findViewById(R.id.submit_modification_btn);
        submitButton.setOnClickListener(new PhoneNumSubmitClickListener(this));
        return root;
    }

    /**
     * Does nothing while a countdown is ticking, so typing cannot re-enable the button during the
     * wait. Otherwise the button is enabled, with the default label, only when the input passes
     * isPhoneNum.
     */
    final void updateGetCodeButton() {
        if (countDownTimer == null || !countDownTimer.isTicking()) {
            setGetCodeButton(InspectionUtils.isPhoneNum(phoneNumInput.getText().toString()), getString(R.string.get_verification_code));
        }
    }

    /**
     * Keeps the enabled state, label and colour in step: colorAccent when enabled and gray_dis
     * when not.
     */
    private void setGetCodeButton(boolean isEnabled, String text) {
        getCodeButton.setEnabled(isEnabled);
        getCodeButton.setText(text);
        getCodeButton.setTextColor(getResources().getColor(isEnabled ? R.color.colorAccent : R.color.gray_dis));
    }

    /**
     * Submit needs a non-empty code and a phone number that passes isPhoneNum. The code's format
     * is not checked here.
     */
    final void updateSubmitState() {
        if (TextUtils.isEmpty(codeInput.getText().toString())
                || !InspectionUtils.isPhoneNum(phoneNumInput.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.change_phone_num));
        super.onResume();
    }

    @Override
    public void onDetach() {
        // Cancels the timer on detach so its ticks stop changing the button of a fragment that has
        // left its activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetach();
    }

    @Override
    public void onPhoneNumIllegal() {
        ToastUtils.showShortToast(getActivity(), R.string.input_correct_phone_num, false);
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showShortToast(getActivity(), R.string.verification_code_send_success, true);
    }

    @Override
    public void onCountdownStart() {
        // Shows the disabled 60-second label at once, before the first tick arrives. The timer
        // then runs for 60 000 ms with 1 000 ms ticks.
        setGetCodeButton(false, getString(R.string.retry_in_some_time, 60));
        countDownTimer = new GetCodeCountdownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onChangeSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.phone_num_change_success, true);
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Countdown for the get-code button. As an inner class it updates the enclosing fragment's
     * views directly.
     */
    class GetCodeCountdownTimer extends CountDownTimer {

        /**
         * ticking
         */
        private boolean ticking = false;

        /**
         * 获取验证码倒计时
         *
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public GetCodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On finish the button is checked again against the current phone input rather than
            // simply enabled.
            ticking = false;
            setGetCodeButton(InspectionUtils.isPhoneNum(phoneNumInput.getText().toString()), getString(R.string.get_verification_code));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // ticking becomes true only when the first tick is delivered, and false again in
            // onFinish.
            ticking = true;
            getCodeButton.setEnabled(false);
            // Shows whole seconds left, rounded down: 59 400 ms left gives 59.
            getCodeButton.setText(String.format(getString(R.string.retry_in_some_time), millisUntilFinished / 1000));
        }

        public boolean isTicking() {
            return ticking;
        }
    }
}
