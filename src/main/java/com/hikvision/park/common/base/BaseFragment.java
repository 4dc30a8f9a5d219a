/*
 * Base fragment that takes the application object and user session in onCreate and hands itself to
 * a leak watcher when its view is destroyed. It also offers a helper that puts a title into a
 * toolbar found in the activity's view tree. Subclasses can read the two public fields only after
 * onCreate has run.
 */
package com.hikvision.park.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.hikvision.park.common.GlobalApplication;
import com.hikvision.park.common.misc.UserSession;
import com.hikvision.park.yuyao.R;

/**
 * Base fragment without presenter: application, session helper and toolbar title.
 */
public abstract class BaseFragment extends Fragment {

    public GlobalApplication application;
    public UserSession helper2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity whose application is a GlobalApplication; otherwise this cast
        // fails.
        application = (GlobalApplication) getActivity().getApplication();
        helper2 = UserSession.getInstance(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalApplication.getRefWatcher().watch(this);
    }

    /**
     * Sets the title of the toolbar in the screen (fragment or hosting activity layout).
     */
    protected void setToolbarTitle(String title) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Searches the activity's whole view tree, so a toolbar in the attached fragment layout is
        // found too. With no activity or no toolbar, the call does nothing.
        Toolbar toolbar = activity == null ? null : (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Hides the action bar's own title so that only the custom title view shows the text.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        TextView titleView = (TextView) toolbar.findViewById(com.hikvision.common.R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
