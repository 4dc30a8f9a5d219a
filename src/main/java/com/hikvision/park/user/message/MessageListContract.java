/*
 * Declares the calls the message list presenter makes on its view: showing the personal and public
 * lists the first time, refreshing either list after a change, and opening one message's detail
 * screen.
 */
package com.hikvision.park.user.message;

import com.hikvision.park.common.third.greendao.entity.PushMessage;

import java.util.List;

public class MessageListContract {
    interface MessageListView {
        void showPersonalMessages(List<PushMessage> messages);
        void notifyPersonalChanged();
        void showPublicMessages(List<PushMessage> messages);
        void notifyPublicChanged();
        void openMessageDetail(PushMessage message);
    }
}
