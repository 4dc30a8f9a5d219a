/*
 * Receives JPush's results for the alias and tag calls made by JPushManager and logs each one. On
 * a failure with error code 6002 or 6014 it re-issues the operation chosen by the sequence number:
 * 1001 sets tags, 1002 cleans tags, 1003 sets the alias and 1004 deletes it. The retry reuses the
 * same sequence, so its result comes back through the same method and can be retried again.
 */
package com.hikvision.park.common.third.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import org.apache.log4j.Logger;

/**
 * 监听JPush alia和tag操作结果的广播
 *
 */
public class JPushOperatorResultReceiver extends JPushMessageReceiver {

    private static final Logger logger = Logger.getLogger(JPushOperatorResultReceiver.class);

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        int errorCode = jPushMessage.getErrorCode();
        if (0 == errorCode) {
            // 设置成功
            logger.info("JPush tag operate success, seq : " + sequence);
        } else {
            logger.error("JPush tag operate fail, seq : " + sequence + ", error code : " + errorCode);
            // Any other non-zero code is only logged.
            if (6002 == errorCode | 6014 == errorCode) {
                // 重试
                logger.info("Retry tag operator now");
                switch (sequence) {
                    case 1001:
                        // Resends the tags carried back in the failed result, not a freshly built
                        // set.
                        JPushInterface.setTags(context, sequence, jPushMessage.getTags());
                        break;
                    case 1002:
                        JPushInterface.cleanTags(context, sequence);
                        break;
                    // Sequences other than the two tag ones are logged but never retried.
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        int errorCode = jPushMessage.getErrorCode();
        if (0 == errorCode) {
            // 设置成功
            logger.info("JPush alia operate success, seq : " + sequence);
        } else {
            logger.error("JPush alia operate fail, seq : " + sequence + ", error code : " + errorCode);
            if (6002 == errorCode | 6014 == errorCode) {
                // 重试
                logger.info("Retry alia operator now");
                switch (sequence) {
                    case 1003:
                        // Resends the alias carried back in the failed result.
                        JPushInterface.setAlias(context, sequence, jPushMessage.getAlias());
                        break;
                    case 1004:
                        JPushInterface.deleteAlias(context, sequence);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
