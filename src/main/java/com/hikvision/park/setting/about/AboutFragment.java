/*
 * Shows the About menu and connects its buttons for version information, sharing the app and
 * feedback. Each listener holds this fragment and drives navigation through it.
 */
package com.hikvision.park.setting.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.yuyao.R;

public class AboutFragment extends BaseFragment {
    /**
     * Cached by VersionInfoClickListener on the first tap and reused after that; package-visible
     * so the listener can set it.
     */
    AppVersionInfoFragment appVersionInfoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        Button versionInfoBtn = (Button) rootView.findViewById(R.id.version_info_btn);
        versionInfoBtn.setOnClickListener(new VersionInfoClickListener(this));

        Button recommendBtn = (Button) rootView.findViewById(R.id.recommend_btn);
        recommendBtn.setOnClickListener(new RecommendClickListener(this));

        Button feedbackBtn = (Button) rootView.findViewById(R.id.feedback_btn);
        feedbackBtn.setOnClickListener(new FeedbackClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        // The title is set on each resume so that it is restored when the user returns here from a
        // sub-screen.
        setToolbarTitle(getString(R.string.about));
        super.onResume();
    }
}
