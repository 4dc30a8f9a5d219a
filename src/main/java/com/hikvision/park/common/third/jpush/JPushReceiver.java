/*
 * Handles JPush broadcasts by logging every action and acting only on custom messages. A custom
 * message is dropped unless the session has a user with an id. Otherwise it is parsed from the
 * bundle, stamped with that user id, and stored and counted unless its type is 8001. It is then
 * shown as a notification when a login token exists. Tapping the notification opens the feedback
 * record detail for type 8001 and the message detail screen for every other type.
 */
package com.hikvision.park.common.third.jpush;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.cloud.api.UserSession;
import com.cloud.api.bean.UserInfo;
import com.google.gson.Gson;
import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.third.greendao.DaoManager;
import com.hikvision.park.common.third.greendao.entity.PushMessage;
import com.hikvision.park.feedback.record.detail.FeedbackRecordDetailActivity;
import com.hikvision.park.user.message.MessageDetailActivity;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final Logger logger = Logger.getLogger(JPushReceiver.class);

    /**
     * Shared parser for the JSON extra of each custom message.
     */
    Gson gson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The extras check comes first, so an intent of any action that has no extras is logged as
        // an error and goes no further.
        if (bundle == null) {
            logger.error("Receive message which has no extras bundle!!!");
        } else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            logger.debug("[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            logger.debug("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            handleCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            logger.debug("[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            logger.debug("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            logger.debug("[MyReceiver] 用户点击打开了通知");
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            logger.debug("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            logger.debug("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            logger.debug("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 处理自定义消息
     */
    private void handleCustomMessage(Context context, Bundle bundle) {
        UserInfo user = UserSession.getInstance(context).getUserInfo();
        // Without a session user id the message is never parsed, stored or shown.
        if (user == null || user.getUserId() == null) {
            return;
        }
        PushMessage message = parseMessage(bundle);
        if (message != null) {
            // The session's user id overrides any user id sent in the JSON, tying the stored row
            // to the current user.
            message.setUserId(user.getUserId());
            // 8001: 反馈记录消息，不存储也不计数
            if (message.getMsgType() != 8001) {
                saveMessage(context, message);
                incrementReceivedCount(context, user.getUserId());
            }
            // Type 8001 messages skip the two steps above but still reach the notification step.
            notifyIfLoggedIn(context, message);
        }
    }

    /**
     * 增加已收到推送消息数量
     *
     * @param userId 用户ID
     */
    private void incrementReceivedCount(Context context, Long userId) {
        if (userId != null) {
            // Per-user counter in shared preferences keyed by user id with a default of 0. A
            // negative stored value is reset to 0 before the increment, so 4 becomes 5 and -2
            // becomes 1.
            int count = (int) SPUtils.get(context, "MESSAGE_RECEIVED_COUNT_" + userId, 0);
            count = count < 0 ? 0 : count;
            SPUtils.put(context, "MESSAGE_RECEIVED_COUNT_" + userId, ++count);
        }
    }
    
    /**
     * 存储推送消息
     */
    private void saveMessage(Context context, PushMessage message) {
        // 存储消息
        DaoManager daoManager = DaoManager.getInstance(context);
        // insertOrReplace makes a row that conflicts with an existing one overwrite it instead of
        // failing.
        daoManager.getDaoSession().getMessageDao().insertOrReplace(message);
        daoManager.closeConnection();
    }

    /**
     * 解析推送消息为PushMessage对象
     */
    private PushMessage parseMessage(Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.TITLE");
        String content = bundle.getString("cn.jpush.android.MESSAGE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        // Gson fills whichever fields the JSON names by matching field names. A null result, as
        // when the extra is missing, makes this method return null.
        PushMessage message = gson.fromJson(extra, PushMessage.class);
        if (message == null) {
            logger.error("Message parse from Json is null");
            return null;
        }
        // Every received message starts with state 0. Title and content come from the push itself
        // and replace any values in the JSON.
        message.setMsgState(0);
        message.setTitle(title);
        message.setContent(content);
        return message;
    }

    // 如果在登录情况下则显示消息到通知栏
    private void notifyIfLoggedIn(Context context, PushMessage message) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // The lock state and the foreground check only feed the debug log; whether to notify
        // depends on the token alone.
        boolean lockOrOff = keyguardManager.inKeyguardRestrictedInputMode();
        boolean isTopActivity = AppUtils.isRunningForeground(context);
        boolean isLoggedIn = !TextUtils.isEmpty(UserSession.getInstance(context).getToken());
        logger.debug("Whether is logged in? " + (isLoggedIn ? "[yes]" : "[no]")
                + ", whether is screen off/lock?" + (lockOrOff ? "[yes]" : "[no], ")
                + (isTopActivity ? "[yes]" : "[no]"));
        if (isLoggedIn) {
            showNotification(context, message);
        }
    }

    private void showNotification(Context context, PushMessage message) {
        Intent intent;
        //意外反馈聊天消息
        if (message.getMsgType() == 8001) {
            intent = new Intent(context, FeedbackRecordDetailActivity.class);
            Bundle detailBundle = new Bundle();
            // msgId is unboxed here, so a feedback message must carry a msgId in its JSON.
            detailBundle.putLong("record_id", message.getMsgId());
            detailBundle.putBoolean("notification_flag", true);
            intent.putExtra("feedback_detail_bundle", detailBundle);
            // The receiver's context is not an Activity, so starting an activity from it needs a
            // new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {   //消息
            intent = new Intent(context, MessageDetailActivity.class);
            // The whole PushMessage goes along as a Serializable extra.
            intent.putExtra("message", message);
            intent.putExtra("notification_flag", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // new notification id
        int notifyId = UserSession.getInstance(context).nextNotifyId();
        // The fresh id serves as both the request code and the notification id. Each notification
        // therefore gets its own PendingIntent and does not replace an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        // new notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Auto cancel removes the notification once it is tapped, and only the default sound is
        // used.
        builder.setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setTicker(message.getContent())
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId, builder.build());
    }
}
