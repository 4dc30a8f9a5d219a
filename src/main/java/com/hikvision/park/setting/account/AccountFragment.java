/*
 * Shows the signed-in account's phone number and a password hint, and sends taps to the phone or
 * password change screens. onCreateView fills the phone text from helper2 and caches the session's
 * UserInfo in the package-visible userInfo field. It then wires two listeners that each hold this
 * fragment; PasswordModClickListener reads userInfo to pick its path.
 */
package com.hikvision.park.setting.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.UserSession;
import com.cloud.api.bean.UserInfo;
import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.yuyao.R;

public class AccountFragment extends BaseFragment {

    private TextView passwordHintView;
    UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account, container, false);
        ((TextView) root.findViewById(R.id.phone_num_tv)).setText(helper2.getPhone());
        userInfo = UserSession.getInstance(getActivity()).getUserInfo();
        passwordHintView = (TextView) root.findViewById(R.id.set_password_hint_tv);
        ((Button) root.findViewById(R.id.phone_mod_btn)).setOnClickListener(new PhoneModClickListener(this));
        ((RelativeLayout) root.findViewById(R.id.password_mod_layout)).setOnClickListener(new PasswordModClickListener(this));
        return root;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.account_setting));
        super.onResume();
        // Runs on every resume, so coming back from a child screen re-checks the hint. It shows an
        // empty string when isSetPassword() is true, and the set_password_hint text otherwise.
        passwordHintView.setText(userInfo.isSetPassword() ? "" : getString(R.string.set_password_hint));
    }
}
