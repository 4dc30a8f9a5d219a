/*
 * Loads the stored push messages of the user id from helper out of the local greenDAO database,
 * puts them into one of two in-memory lists and hands that list to MessageListView. Clicks and
 * deletes are then served against the list loaded last. currentType records which query ran: 0 for
 * messages whose type is not 1001, 1 for type 1001. The DaoManager connection is closed in
 * detachView and reopened on attach or on first use through getMessageDao.
 */
package com.hikvision.park.user.message;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.third.greendao.DaoManager;
import com.hikvision.park.common.third.greendao.MessageDao;
import com.hikvision.park.common.third.greendao.entity.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListPresenter extends BasePresenter<MessageListContract.MessageListView> {

    private List<PushMessage> readMessages = new ArrayList<>();

    private List<PushMessage> unreadMessages = new ArrayList<>();

    private int currentType = 0;

    private DaoManager messageDao;

    /**
     * Field initializers run after the BasePresenter constructor returns, so helper is already set
     * when the id is read; the id stays fixed for this presenter and filters every query.
     */
    private final Long userId = helper.getUserId();

    public MessageListPresenter(Context context) {
        super(context);
        this.messageDao = DaoManager.getInstance(context);
    }

    @Override
    protected void attachView(MessageListContract.MessageListView messageListView) {
        super.attachView(messageListView);
        // detachView closes the connection and drops the reference, so a re-attached presenter
        // needs a new DaoManager before it reloads.
        if (messageDao == null || !messageDao.isOpen()) {
            messageDao = DaoManager.getInstance(getContext());
        }
        // Reloads whichever list was shown last, so the view matches the list that clicks and
        // deletes index into.
        if (currentType == 1) {
            loadUnreadMessages(0);
        } else {
            loadReadMessages(0);
        }
    }

    @Override
    protected void detachView() {
        super.detachView();
        messageDao.closeConnection();
        messageDao = null;
    }

    public void loadReadMessages(int position) {
        currentType = 0;
        readMessages.clear();
        // Both queries keep only this user's rows and sort by msgTime ascending, oldest first;
        // this one takes every type except 1001.
        List<PushMessage> tmp = getMessageDao().queryBuilder().where(
                MessageDao.Properties.userIdProperty.eq(userId),
                MessageDao.Properties.msgTypeProperty.notEq(Integer.valueOf(1001))
        ).orderAsc(MessageDao.Properties.msgTimeProperty).list();
        if (tmp != null) {
            readMessages.addAll(tmp);
        }
        getView2().showPersonalMessages(readMessages);
    }

    public void loadUnreadMessages(int position) {
        currentType = 1;
        unreadMessages.clear();
        List<PushMessage> tmp = getMessageDao().queryBuilder().where(
                MessageDao.Properties.userIdProperty.eq(userId),
                MessageDao.Properties.msgTypeProperty.eq(Integer.valueOf(1001))
        ).orderAsc(MessageDao.Properties.msgTimeProperty).list();
        if (tmp != null) {
            unreadMessages.addAll(tmp);
        }
        getView2().showPublicMessages(unreadMessages);
    }

    public void onMessageClick(int position) {
        PushMessage message;
        // Positions come from the list of the most recent load, since currentType is set by each
        // load method.
        if (currentType == 1) {
            message = unreadMessages.get(position);
        } else {
            message = readMessages.get(position);
        }
        // Only a state of 0 is set to 1, written back and taken off the received count. Messages in
        // any other state open without a write.
        if (Integer.valueOf(0).equals(message.getMsgState())) {
            message.setMsgState(1);
            getMessageDao().update(message);
            MessageDetailFragment.decrementReceivedCount(getContext(), userId);
        }
        getView2().openMessageDetail(message);
    }

    /**
     * The message leaves the in-memory list and the view is told before the database row is
     * deleted.
     */
    public void deleteMessage(int position) {
        PushMessage message;
        if (currentType == 1) {
            message = unreadMessages.get(position);
            unreadMessages.remove(message);
            getView2().notifyPublicChanged();
        } else {
            message = readMessages.get(position);
            readMessages.remove(message);
            getView2().notifyPersonalChanged();
        }
        getMessageDao().delete(message);
    }

    /**
     * Recreates the DaoManager when detachView has cleared it; unlike attachView, it does not
     * check isOpen.
     */
    private MessageDao getMessageDao() {
        if (messageDao == null) {
            messageDao = DaoManager.getInstance(getContext());
        }
        return messageDao.getDaoSession().getMessageDao();
    }

}
