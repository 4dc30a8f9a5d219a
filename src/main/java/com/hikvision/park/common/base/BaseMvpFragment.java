/*
 * Fragment counterpart of the presenter-driven base. onCreate caches the activity, application and
 * session and creates the presenter. The resume, pause and stop callbacks follow the same rule as
 * the activity version: load once, and reload after a stop. The presenter is detached when the
 * fragment's view is destroyed, not the fragment itself, and the toolbar helpers act on the
 * toolbar inside the fragment's own view.
 */
package com.hikvision.park.common.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.common.GlobalApplication;
import com.hikvision.park.common.misc.UserSession;
import com.hikvision.park.yuyao.R;

/**
 * Base MvpFragment class with common properties and MVP basic methods.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends MvpFragmentBaseView {

    public GlobalApplication application;
    public FragmentActivity activity;
    public UserSession helper2;
    public T presenter;
    private boolean firstLoad = true;
    private boolean needsRefresh = false;
    private boolean resumedFromStop = false;

    /**
     * Load data from presenter.
     *
     * @return true if data loading is started, otherwise false.
     */
    public abstract boolean loadData();

    /**
     * Create presenter for view.
     *
     * @return presenter of current view
     */
    public abstract T createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (GlobalApplication) getActivity().getApplication();
        activity = getActivity();
        helper2 = UserSession.getInstance(getActivity());
        presenter = createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching again on each resume opens a new subscription group in place of the one
        // cancelled in onPause, so loadData must come after it.
        presenter.attachView(this);
        if (firstLoad || resumedFromStop) {
            firstLoad = false;
            resumedFromStop = false;
            needsRefresh = loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.clearSubscriptions();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a load that reported true arms a reload for the next resume; a fragment whose
        // loadData returns false loads just once.
        if (needsRefresh) {
            resumedFromStop = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalApplication.getRefWatcher().watch(this);
    }

    protected void setupToolbar() {
        View view = getView();
        // Before onCreateView, or after the view is destroyed, there is no view and nothing is set
        // up.
        if (null == view) {
            return;
        }
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    protected void setToolbarTitle(String title) {
        // setupToolbar installs the toolbar as the host's action bar and hides its default title,
        // which requires the host to be an AppCompatActivity.
        setupToolbar();
        View view = getView();
        if (null == view) {
            return;
        }
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        TextView titleView = (TextView) toolbar.findViewById(com.hikvision.common.R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
