/*
 * Shows one push message and marks it read. The message and a notification flag come from the
 * fragment's arguments. On creation, and again whenever showMessage receives a new message, an
 * unread message is set to state 1, saved to the local database, and the user's stored received
 * count is lowered by one. Back presses are always passed on to the activity. When the screen was
 * opened from a notification, the fragment first starts the app's main screen.
 */
package com.hikvision.park.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.common.util.StringCaseConverter;
import com.hikvision.park.common.base.BackHandledFragment;
import com.hikvision.park.common.third.greendao.DaoManager;
import com.hikvision.park.common.third.greendao.entity.PushMessage;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

public class MessageDetailFragment extends BackHandledFragment {
    private PushMessage message;
    private boolean notificationFlag;

    private TextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        message = (PushMessage) arguments.getSerializable("message");
        notificationFlag = arguments.getBoolean("notification_flag", false);
        markAsRead();
    }

    private void markAsRead() {
        // A null or 0 state counts as unread, and 1 as read, the same values the list adapters
        // colour by. An already-read message skips the save and the count change, so reopening it
        // does not lower the count again.
        if (message.getMsgState() == null ||
                message.getMsgState() == 0) {
            message.setMsgState(1);
            DaoManager daoManager = DaoManager.getInstance(getActivity());
            // insertOrReplace writes the changed state over the stored row, and the connection is
            // closed right afterwards.
            daoManager.getDaoSession().getMessageDao().insertOrReplace(message);
            daoManager.closeConnection();
            decrementReceivedCount(getActivity(), helper2.getUserId());
        }
    }

    /**
     * Reads the count stored under "MESSAGE_RECEIVED_COUNT_" plus the user id, defaulting to 0,
     * and writes it back one lower. For example, a stored 3 becomes 2, and a missing key becomes
     * -1; nothing keeps the value from going below zero.
     */
    static void decrementReceivedCount(Context context, Long userId) {
        int count = (int) SPUtils.get(context, "MESSAGE_RECEIVED_COUNT_" + userId, 0) - 1;
        SPUtils.put(context, "MESSAGE_RECEIVED_COUNT_" + userId, count);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_detail, container, false);
        contentView = (TextView) rootView.findViewById(R.id.message_content_tv);
        contentView.setText(StringCaseConverter.toDBC(message.getContent()));
        return rootView;
    }

    @Override
    public void onResume() {
        // The title is set here, before super.onResume, so it is refreshed each time the screen
        // returns.
        setToolbarTitle(message.getTitle());
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        if (notificationFlag) {
            // If the app is already running, MainActivity is started in a new task. Otherwise the
            // package's own launch intent is started, resetting the task if needed.
            if (AppUtils.isAppRunning(getActivity())) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            } else {
                Intent intent = getActivity().getPackageManager()
                        .getLaunchIntentForPackage(getActivity().getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                getActivity().startActivity(intent);
            }
        }
        // Always returns false, so MessageDetailActivity goes on to pop or finish after any launch
        // above.
        return false;
    }

    public void showMessage(PushMessage message) {
        // Ignored until the fragment is added and when the message is null. contentView exists
        // only once onCreateView has run.
        if (isAdded() && message != null) {
            this.message = message;
            markAsRead();
            setToolbarTitle(message.getTitle());
            contentView.setText(message.getContent());
        }
    }
}
