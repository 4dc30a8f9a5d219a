/*
 * Builds the settings screen and connects each button to a small listener class that receives this
 * fragment. Those listeners read and fill the package-visible fields below, which cache the
 * sub-screen fragments and the logout dialog between taps. SettingPresenter does the logout and
 * update-check work and reports back through the SettingContract.View methods. An offered update
 * leads to UpdateConfirmListener, which calls buildApkFileName to name the downloaded file.
 */
package com.hikvision.park.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.AppUpdateDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.setting.about.AboutFragment;
import com.hikvision.park.setting.account.AccountFragment;
import com.hikvision.park.setting.offlinemap.OfflineMapMainFragment;
import com.hikvision.park.yuyao.R;

public class SettingFragment extends BaseMvpFragment implements SettingContract.View {

    /**
     * Set lazily by AboutClickListener and reused on each later tap; null until the first tap.
     */
    AboutFragment aboutFragment;

    /**
     * Filled by AccountClickListener the first time a logged-in user opens account settings.
     */
    AccountFragment accountFragment;

    /**
     * Filled by OfflineMapClickListener on the first tap and reused afterwards.
     */
    OfflineMapMainFragment offlineMapFragment;

    /**
     * Shared logout confirmation dialog, created on first use by LogoutClickListener.
     */
    ConfirmDialog confirmDialog;

    /**
     * Kept as a field so that onResume can hide the debug row after the view has been built.
     */
    private LinearLayout debugSettingLayout;

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(getActivity());
    }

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
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        Button accountSettingBtn = (Button) rootView.findViewById(R.id.account_setting_btn);
        accountSettingBtn.setOnClickListener(new AccountClickListener(this));

        Button offlineMapBtn = (Button) rootView.findViewById(R.id.offline_map_btn);
        offlineMapBtn.setOnClickListener(new OfflineMapClickListener(this));

        Button versionUpdateBtn = (Button) rootView.findViewById(R.id.version_update_btn);
        versionUpdateBtn.setOnClickListener(new CheckUpdateClickListener(this));

        Button aboutBtn = (Button) rootView.findViewById(R.id.about_btn);
        aboutBtn.setOnClickListener(new AboutClickListener(this));

        debugSettingLayout = (LinearLayout) rootView.findViewById(R.id.debug_setting_ll);
        Button debugBtn = (Button) rootView.findViewById(R.id.debug_setting_btn);
        debugBtn.setOnClickListener(new DebugClickListener(this));

        Button btnLogout = (Button) rootView.findViewById(R.id.logout_btn);
        // The button itself is passed in so that a confirmed logout can disable it without a new
        // view lookup.
        btnLogout.setOnClickListener(new LogoutClickListener(this, btnLogout));

        // Set logout button style.
        btnLogout.setEnabled(application.isLoggedIn());

        return rootView;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.setting));
        // Runs on every resume, so the debug row stays hidden whenever the screen comes back into
        // view. This depends on onCreateView having assigned the field first.
        debugSettingLayout.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    public void showLatestVersion() {
        ToastUtils.showShortToast(getActivity(), R.string.version_is_latest, true);
    }

    @Override
    public void showUpdateDialog(AppUpdateInfo updateInfo) {
        AppUpdateDialog updateDialog = new AppUpdateDialog();
        Bundle bundle = new Bundle();
        // The dialog reads the update details from the "update_info" argument. Its confirm result
        // goes to UpdateConfirmListener, which starts the download.
        bundle.putSerializable("update_info", updateInfo);
        updateDialog.setArguments(bundle);
        updateDialog.setCallback(new UpdateConfirmListener(this, updateInfo));
        updateDialog.show(getChildFragmentManager(), null);
    }

    /**
     * Joins the app name and the server's version name, e.g. app name Park and version 2.1.0 give
     * Park_2.1.0.apk.
     */
    String buildApkFileName(AppUpdateInfo updateInfo) {
        return getString(com.hikvision.common.R.string.app_name) + "_" + updateInfo.getVersionName() + ".apk";
    }

    @Override
    public void onLogout() {
        ToastUtils.showShortToast(getActivity(), R.string.has_logged_out, true);
        // Uses getView(), so this must run while the fragment's view still exists.
        Button btnLogout = (Button) getView().findViewById(R.id.logout_btn);
        btnLogout.setEnabled(false);
        // Closes the whole settings activity after logout rather than just returning to the list.
        getActivity().finish();
    }

}
