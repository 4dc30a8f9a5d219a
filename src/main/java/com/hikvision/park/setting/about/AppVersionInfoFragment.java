package com.hikvision.park.setting.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.AppUtils;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.yuyao.R;

import java.util.Calendar;
import java.util.Timer;

public class AppVersionInfoFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_app_version_info, container, false);

        TextView appNameVersionTextView = (TextView) rootView.findViewById(R.id.app_name_version_tv);
        // The app_version resource is a format string that receives the installed versionName and
        // is appended directly after the app name.
        appNameVersionTextView.setText(getString(com.hikvision.common.R.string.app_name) +
                String.format(getString(R.string.app_version), AppUtils.getVersionName(getActivity())));

        TextView englishCopyRightTextView = (TextView) rootView.findViewById(R.id.copy_right_english_tv);
        // The year comes from the device clock at the moment the view is built, not from the
        // build.
        englishCopyRightTextView.setText(
                String.format(getString(R.string.copy_right_notice_en), Calendar.getInstance().get(Calendar.YEAR)));

        Button serviceTermBtn = (Button) rootView.findViewById(R.id.service_term_btn);
        serviceTermBtn.setOnClickListener(new ServiceTermClickListener(this));

        Button privacyPolicyBtn = (Button) rootView.findViewById(R.id.privacy_policy_btn);
        privacyPolicyBtn.setOnClickListener(new PrivacyPolicyClickListener(this));

        SimpleDraweeView appLogoIV = (SimpleDraweeView) rootView.findViewById(R.id.app_logo_iv);
        Timer timer = new Timer();

        appLogoIV.setEnabled(false);
        return rootView;
    }

      final void showPrivacyPolicy() {
        final Intent intent = new Intent(getActivity(), NoteViewActivity.class);
        // The privacy policy is requested with note_type 99; the service terms use 98.
        intent.putExtra("note_type", 99);
        startActivity(intent);
    }

     final void showAppServiceTerm() {
        final Intent intent = new Intent(getActivity(), NoteViewActivity.class);
        intent.putExtra("note_type", 98);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Restores this screen's title on every resume, including after returning from
        // NoteViewActivity.
        setToolbarTitle(getString(R.string.version_info));
        super.onResume();
    }
}
