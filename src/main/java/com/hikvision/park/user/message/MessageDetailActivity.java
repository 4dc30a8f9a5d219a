/*
 * Hosts a MessageDetailFragment that shows one push message. initData copies the starting intent's
 * "message" and "notification_flag" extras into the fragment's arguments and adds or restores the
 * fragment in ui_container. onNewIntent later pushes a newly delivered message into that same
 * fragment. Both the hardware back key and the toolbar home button first ask the fragment
 * registered through setSelectedFragment. Only when it returns false does the activity pop the
 * fragment back stack or, if nothing is popped, finish.
 */
package com.hikvision.park.user.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BackHandledFragment;
import com.hikvision.park.common.base.BackHandledInterface;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.common.third.greendao.entity.PushMessage;
import com.hikvision.park.yuyao.R;

public class MessageDetailActivity extends BaseActivity implements BackHandledInterface {
    /**
     * Set through setSelectedFragment. While it is null, back goes straight to popping or
     * finishing.
     */
    private BackHandledFragment backHandledFragment;

    private MessageDetailFragment detailFragment;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_message_detail);
        PushMessage message = (PushMessage) getIntent().getSerializableExtra("message");
        boolean notificationFlag = getIntent().getBooleanExtra("notification_flag", false);
        Bundle data = new Bundle();
        data.putSerializable("message", message);
        data.putBoolean("notification_flag", notificationFlag);
        detailFragment = new MessageDetailFragment();
        detailFragment.setArguments(data);
        // The returned fragment replaces the one just built, so onNewIntent talks to the instance
        // actually in the container.
        detailFragment = ActivityUtils.addOrRestoreFragment(getSupportFragmentManager(),
                detailFragment, R.id.ui_container);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The home button follows the same chain as onBackPressed, so both exits behave
                // alike.
                if (backHandledFragment == null || !backHandledFragment.onBackPressed()) {
                    // popBackStackImmediate returns false when there is nothing to pop, and only
                    // then does the activity close.
                    if (!getFragmentManager().popBackStackImmediate()) {
                        finish();
                    }
                }
                break;
            }
            default: {
                // Any other item is reported as not handled, leaving it to other handlers.
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        if (backHandledFragment == null || !backHandledFragment.onBackPressed()) {
            if (!getFragmentManager().popBackStackImmediate()) {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (detailFragment != null) {
            // Only the message extra is read; the fragment keeps the notification flag it got at
            // creation. A missing message leaves the current one on screen.
            PushMessage message = (PushMessage) intent.getSerializableExtra("message");
            if (message != null) {
                detailFragment.showMessage(message);
            }
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.backHandledFragment = selectedFragment;
    }
}
