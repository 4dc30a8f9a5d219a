/*
 * Hands out one process-wide greenDAO session for the push message database. getDaoSession opens
 * the database and session lazily, and closeConnection drops both so the next getDaoSession opens
 * them afresh. The three instance methods lock the same object.
 */
package com.hikvision.park.common.third.greendao;

import android.content.Context;

/**
 * 推送消息数据库: one shared session, opened on first use and again after closeConnection.
 */
public class DaoManager {

    private static final String DB_NAME = "push_message.db";

    private static DaoManager instance;

    private final Context context;

    private DaoMaster.DevOpenHelper helper;

    private DaoSession daoSession;

    private DaoManager(Context context) {
        this.context = context;
    }

    public static synchronized DaoManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the static instance holds on to no caller's
            // activity.
            instance = new DaoManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    public synchronized boolean isOpen() {
        return daoSession != null;
    }

    public synchronized void closeConnection() {
        daoSession = null;
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
