/*
 * Base list fragment that caches the host activity, its application and the user session when
 * created, and hands itself to the application's reference watcher once destroyed. These fields
 * are only usable from onCreate on, since they come from getActivity().
 */
package com.hikvision.park.common.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;

import com.hikvision.park.common.GlobalApplication;
import com.hikvision.park.common.misc.UserSession;

/**
 * Base fragment that includes a listview.
 */
public abstract class BaseListFragment extends ListFragment{

    protected GlobalApplication application;
    protected FragmentActivity activity;
    protected UserSession helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (GlobalApplication) getActivity().getApplication();
        activity = getActivity();
        helper = UserSession.getInstance(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalApplication.getRefWatcher().watch(this);
    }

}
