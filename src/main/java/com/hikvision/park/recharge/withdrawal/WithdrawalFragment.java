/*
 * Withdrawal screen: it shows the withdrawable limits, takes an amount and a password, and renders
 * what WithdrawalPresenter decides. The helper listeners built in onCreateView get this fragment
 * and work through its package-visible fields. AmountTextWatcher writes amountFen and calls
 * presenter.onAmountChanged, which replies through the View2 methods to recolor the tip and toggle
 * submit. A successful submit opens a tip dialog whose dismissal presses back. onResume chooses
 * between the password field and the set-password button.
 */
package com.hikvision.park.recharge.withdrawal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.api.UserSession;
import com.cloud.api.bean.WithdrawableAmountInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.KeyBoardUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class WithdrawalFragment extends BaseMvpFragment<WithdrawalPresenter> implements WithdrawalContract.View2 {

    private static final Logger logger = Logger.getLogger(WithdrawalFragment.class);

    @NonNull
    @Override
    public WithdrawalPresenter createPresenter() {
        // Built with the activity context; the helper listeners reach it as fragment.presenter.
        return new WithdrawalPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    /**
     * Package-visible so AmountTextWatcher can rewrite the text and move the caret.
     */
    ClearEditText amountInput;
    private TextView amountTipView;

    private ClearEditText passwordInput;
    private Button setPasswordButton;

    Button submitButton;

    /**
     * Starts at 2. With 2, the account and real-name inputs are left out here and the presenter
     * does not require them.
     */
    int withdrawType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawal, container, false);

        amountTipView = view.findViewById(R.id.withdrawal_amount_tip_tv);
        amountInput = view.findViewById(R.id.amount_input_et);
        amountInput.addTextChangedListener(new AmountTextWatcher(this));

        LinearLayout amountInputLayout = view.findViewById(R.id.transfer_amount_input_layout);
        // Decided once at inflation: type 2 hides the transfer inputs and attaches no watchers to
        // them, while any other type shows both fields and watches them.
        if (withdrawType == 2) {
            amountInputLayout.setVisibility(View.GONE);
        } else {
            amountInputLayout.setVisibility(View.VISIBLE);
            ClearEditText alipayAccount = view.findViewById(R.id.alipay_account_et);
            alipayAccount.addTextChangedListener(new AlipayAccountTextWatcher(this));
            ClearEditText realName = view.findViewById(R.id.realname_et);
            realName.addTextChangedListener(new RealNameTextWatcher(this));
        }

        passwordInput = view.findViewById(R.id.password_et);
        setPasswordButton = view.findViewById(R.id.setting_password_btn);

        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        setPasswordButton.setOnClickListener(new SetPasswordClickListener(this));

        submitButton = view.findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focuses the amount field and opens the keyboard once the view exists, so typing can
        // start at once; onDestroyView closes the keyboard again.
        amountInput.setFocusable(true);
        amountInput.setFocusableInTouchMode(true);
        amountInput.requestFocus();
        KeyBoardUtils.openKeyboard(amountInput);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyBoardUtils.closeKeyboard(amountInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.withdrawal));
        // Checked on every resume, so after returning from the set-password screen the password
        // input replaces the button once the user has a password.
        boolean isSetPasswod = UserSession.getInstance(getActivity()).getUserInfo().isSetPassword();
        if (isSetPasswod) {
            passwordInput.setVisibility(View.VISIBLE);
            setPasswordButton.setVisibility(View.GONE);
        } else {
            setPasswordButton.setVisibility(View.VISIBLE);
            passwordInput.setVisibility(View.GONE);
        }

    }

    /**
     * Limits text built in showAmountInfo; refreshTip and the empty-input path restore it after a
     * red warning. It stays null until the info has loaded.
     */
    String amountTip;

    @Override
    public void showAmountInfo(WithdrawableAmountInfo info) {
        // Each fen amount goes through intValue and Long before fen2yuan formats it. The format
        // string receives the withdrawable, single max and single min amounts in that order.
        amountTip = getString(R.string.withdrawal_amount_tip, AmountUtils.fen2yuan(Long.valueOf(info.getWithdrawableAmount().intValue())), AmountUtils.fen2yuan(Long.valueOf(info.getSingleMaxAmount().intValue())), AmountUtils.fen2yuan(Long.valueOf(info.getSingleMinAmount().intValue())));
        showTip(amountTip);
    }

    String password;

    @Override
    public void showRequestSuccess() {
        // Title and content travel as the tip_title and tip_content arguments; TipDialogCallback
        // runs back when the dialog is dismissed.
        TipDialog tipDialog = new TipDialog();
        Bundle arguments = new Bundle();
        arguments.putString("tip_title", getString(R.string.withdrawal_request_success));
        arguments.putString("tip_content", getString(R.string.withdrawal_will_finish_in_three_days));
        tipDialog.setArguments(arguments);
        tipDialog.setDismissCallback(new TipDialogCallback(this));
        tipDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showAmountTooBig() {
        amountTipView.setText(R.string.amount_bigger_than_range);
        amountTipView.setTextColor(getResources().getColor(R.color.red_warning));
    }

    @Override
    public void showAmountTooSmall() {
        amountTipView.setText(R.string.amount_smaller_than_range);
        amountTipView.setTextColor(getResources().getColor(R.color.red_warning));
    }

    /**
     * Latest amount in fen from AmountTextWatcher, null while the field is empty; the next two
     * fields are forwarded with it to onAmountChanged.
     */
    Integer amountFen;
    String alipayAccount;
    String realName;

    @Override
    public void refreshTip() {
        showTip(amountTip);
    }

    /**
     * Shared by showAmountInfo, refreshTip and the empty-input path. It always sets the primary
     * color, which undoes the red that showAmountTooBig or showAmountTooSmall applied.
     */
    void showTip(String tip) {
        amountTipView.setText(tip);
        amountTipView.setTextColor(getResources().getColor(R.color.textColorPrimary));
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        submitButton.setEnabled(isEnabled);
    }
}
