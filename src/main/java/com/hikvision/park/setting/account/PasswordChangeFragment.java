/*
 * Screen for changing an existing password, with old and new password inputs, a submit button and
 * a checkbox that reveals the new password. Clicks go through small package classes that call back
 * into this fragment or its presenter, which is why the inputs are package-visible. The presenter
 * checks and sends the change, then reports through the PasswordChangeView methods here.
 */
package com.hikvision.park.setting.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.hikvision.common.util.KeyBoardUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.yuyao.R;

public class PasswordChangeFragment extends BaseMvpFragment implements PasswordChangeContract.PasswordChangeView {

    /**
     * Delegates to createPresenter, which builds a PasswordChangePresenter for the hosting
     * activity. The submit listener later casts the inherited presenter field back to that type.
     */
    public BasePresenter initPresenter() {
        return createPresenter();
    }


    public PasswordChangePresenter createPresenter() {
        return new PasswordChangePresenter(getActivity());
    }

    ClearEditText originalPasswordInput;
    ClearEditText newPasswordInput;
    private Button submitButton;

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
        View root = inflater.inflate(R.layout.fragment_change_password, container, false);
        originalPasswordInput = (ClearEditText) root.findViewById(R.id.original_password_et);
        originalPasswordInput.addTextChangedListener(new OriginalPasswordWatcher(this));
        newPasswordInput = (ClearEditText) root.findViewById(R.id.new_password_et);
        newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));
        submitButton = (Button) root.findViewById(R.id.submit_modification_btn);
        submitButton.setOnClickListener(new PasswordSubmitClickListener(this));
        CheckBox checkBox = (CheckBox) root.findViewById(R.id.show_plaintext_new_password_chk);
        checkBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        return root;
    }

    /**
     * Enables submit only when both strings are non-empty, and TextUtils.isEmpty treats null as
     * empty. For example, ("abc", null) or ("", "x") disables the button. The format check happens
     * later, in the presenter.
     */
    final void updateSubmitState(String originalPassword, String newPassword) {
        if (TextUtils.isEmpty(originalPassword) || TextUtils.isEmpty(newPassword)) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.change_password));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the soft keyboard through the original-password field when the fragment is
        // destroyed.
        KeyBoardUtils.closeKeyboard(originalPasswordInput);
    }

    @Override
    public void onPasswordChangeSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.password_change_success, true);
        // Pops this screen at once. When it was opened through PasswordModClickListener, its
        // back-stack entry returns to the account screen.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onFillIncomplete() {
        ToastUtils.showShortToast(getActivity(), R.string.fill_not_complete, false);
    }

    @Override
    public void onPasswordIllegal() {
        ToastUtils.showShortToast(getActivity(), getString(R.string.password_pattern_illegal), false);
    }

    /**
     * Checked shows the new password as plain text through HideReturnsTransformationMethod, and
     * unchecked masks it again. Only the new-password field changes.
     */
    final void setPasswordVisible(boolean isChecked) {
        if (isChecked) {
            newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the caret to the end so it stays after the last character once the display mode
        // switches.
        newPasswordInput.setSelection(newPasswordInput.getText().length());
    }
}
