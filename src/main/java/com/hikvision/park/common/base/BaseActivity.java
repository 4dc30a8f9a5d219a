/*
 * Gives activities a common skeleton. onCreate stores the application and user session, then runs
 * a fixed chain of empty hooks that subclasses override, with both naming styles used across
 * screens. The home button steps back through the fragment back stack before closing. A helper
 * sets a custom toolbar title, and each destroyed activity is handed to the application's
 * reference watcher.
 */
package com.hikvision.park.common.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.hikvision.park.common.GlobalApplication;
import com.hikvision.park.common.dialog.LoadingDialog;
import com.hikvision.park.common.misc.UserSession;
import com.hikvision.park.yuyao.R;

/**
 * Base activity with common init steps and toolbar setup.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Init views.
     */
    protected void initViews() {
    }

    /**
     * Init data, called in onCreate.
     *
     * @param savedInstanceState saved instance from onCreate.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Init listeners.
     */
    protected void initListeners() {
    }

    /**
     * Hooks of screens written as initData(), initView(Bundle), initListener()/afterInitView():
     * their data (e.g. the fragment to add) is built before the views.
     */
    protected void initData() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void afterInitView() {
    }

    protected GlobalApplication application;
    protected UserSession helper;
    private LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (GlobalApplication) getApplication();
        helper = UserSession.getInstance(this);
        // The no-argument initData runs first, before any view hook, so data such as a fragment to
        // add already exists when views are built; the Bundle variant runs only after initViews
        // and initView.
        initData();
        initViews();
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListeners();
        initListener();
        afterInitView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fm = getSupportFragmentManager();
                // popBackStackImmediate returns false when there is nothing to pop, so home
                // unwinds fragments first and finishes the activity only once the stack is empty.
                boolean popFragment = fm.popBackStackImmediate();
                if (!popFragment) {
                    finish();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
            // The text goes into the toolbar's own title view, found by an id from the common
            // library's resources, because the action bar's default title was just turned off.
            TextView titleView = (TextView) toolbar.findViewById(com.hikvision.common.R.id.title);
            titleView.setText(title);
        }
    }
}
