/*
 * Base activity for screens driven by a presenter. onCreate creates the presenter, then runs
 * initViews and initData. Each onResume re-attaches the view and onDestroy detaches it. Data loads
 * on the first resume, and again after a stop only when the previous loadData returned true.
 * onPause cancels the presenter's running subscriptions.
 */
package com.hikvision.park.common.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.hikvision.park.common.GlobalApplication;
import com.hikvision.park.common.misc.UserSession;
import com.hikvision.park.yuyao.R;

/**
 * Base MVP activity with presenter lifecycle and toolbar setup.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends MvpActivityBaseView {

    public T presenter;

    protected GlobalApplication application;
    protected UserSession helper;
    private boolean firstLoad = true;
    private boolean needsRefresh = false;
    private boolean resumedFromStop = false;

    /**
     * Init views.
     */
    protected abstract void initViews();

    /**
     * Init data, called in onCreate.
     *
     * @param savedInstanceState saved instance from onCreate.
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Load data from presenter.
     *
     * @return true if data loading is started, otherwise false.
     */
    protected abstract boolean loadData();

    /**
     * Create presenter for view.
     *
     * @return presenter instance for view.
     */
    public abstract T createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (GlobalApplication) getApplication();
        helper = UserSession.getInstance(this);
        presenter = createPresenter();
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // attachView runs before loadData on every resume because it opens a fresh subscription
        // group, replacing the one cancelled in onPause.
        presenter.attachView(this);
        // Example: the first resume loads and loadData returns true; a later onStop sets
        // resumedFromStop, so the next resume loads again. If loadData returns false, later pauses
        // and stops never trigger another load.
        if (firstLoad || resumedFromStop) {
            firstLoad = false;
            resumedFromStop = false;
            needsRefresh = loadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.clearSubscriptions();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pause without a stop, such as a dialog over the screen, leaves resumedFromStop unset,
        // so the next resume does not reload.
        if (needsRefresh) {
            resumedFromStop = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        GlobalApplication.getRefWatcher().watch(this);
    }

    protected void setToolbarTitle(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
            TextView titleView = (TextView) toolbar.findViewById(com.hikvision.common.R.id.title);
            titleView.setText(title);
        }
    }

}
