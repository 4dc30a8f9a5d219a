/*
 * Maps PushMessage objects to rows of the MESSAGE table. createTable and dropTable manage the
 * schema for DaoMaster. The two bindValues overloads write an entity's eight fields into statement
 * parameters 1 to 8. The readEntity variants build a new object from a cursor row, or refill an
 * existing one. Column order is shared everywhere: a Properties ordinal, the column position in
 * the CREATE statement, the cursor offset and the bind index minus one all name the same field.
 * Reordering any one of them means changing them all.
 */
package com.hikvision.park.common.third.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hikvision.park.common.third.greendao.entity.PushMessage;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "MESSAGE".
 */
public class MessageDao extends org.greenrobot.greendao.AbstractDao<PushMessage, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity PushMessage, with their column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position, so id is ordinal 0, bind index 1 and cursor column
         * offset+0.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property msgTypeProperty = new Property(1, Integer.class, "msgType", false, "MSG_TYPE");
        public final static Property msgIdProperty = new Property(2, Long.class, "msgId", false, "MSG_ID");
        public final static Property msgTimeProperty = new Property(3, String.class, "msgTime", false, "MSG_TIME");
        public final static Property msgStateProperty = new Property(4, Integer.class, "msgState", false, "MSG_STATE");
        public final static Property titleProperty = new Property(5, String.class, "title", false, "TITLE");
        public final static Property contentProperty = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property userIdProperty = new Property(7, Long.class, "userId", false, "USER_ID");
    }


    public MessageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it aliases the SQLite rowid. MSG_ID is UNIQUE, so a
        // second row with the same non-null MSG_ID breaks the constraint, while rows whose MSG_ID
        // is NULL do not conflict.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_TYPE\" INTEGER," + // 1: msgType
                "\"MSG_ID\" INTEGER UNIQUE ," + // 2: msgId
                "\"MSG_TIME\" TEXT," + // 3: msgTime
                "\"MSG_STATE\" INTEGER," + // 4: msgState
                "\"TITLE\" TEXT," + // 5: title
                "\"CONTENT\" TEXT," + // 6: content
                "\"USER_ID\" INTEGER);"); // 7: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first so that values left from the previous entity can't carry over into
     * this row. A null field is simply left unbound, and SQLite treats it as NULL. A null id
     * therefore lets SQLite assign a new rowid on insert. Integer fields are widened and bound
     * with bindLong.
     */
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, com.hikvision.park.common.third.greendao.entity.PushMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(2, msgType);
        }

        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(3, msgId);
        }

        String msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindString(4, msgTime);
        }

        Integer msgState = entity.getMsgState();
        if (msgState != null) {
            stmt.bindLong(5, msgState);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }
    }

    /**
     * Same binding as the overload above, for Android's SQLiteStatement. Both must keep the same
     * index order.
     */
    protected final void bindValues(SQLiteStatement stmt, com.hikvision.park.common.third.greendao.entity.PushMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(2, msgType);
        }

        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(3, msgId);
        }

        String msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindString(4, msgTime);
        }

        Integer msgState = entity.getMsgState();
        if (msgState != null) {
            stmt.bindLong(5, msgState);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }
    }

    /**
     * The key is the first of the entity's columns, so it is read at offset+0. A NULL column gives
     * null rather than 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset lets the entity's columns start anywhere in the row. For example, with offset 8,
     * columns 8 to 15 are read in Properties order. Every NULL column maps to a null field, never
     * to a zero or an empty string.
     */
    public com.hikvision.park.common.third.greendao.entity.PushMessage readEntity(Cursor cursor, int offset) {
        com.hikvision.park.common.third.greendao.entity.PushMessage entity = new com.hikvision.park.common.third.greendao.entity.PushMessage( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // msgType
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // msgId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgTime
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // msgState
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // userId
        );
        return entity;
    }

    /**
     * The rowId returned by the insert is the new _id, because _id aliases the rowid. It is
     * written back so the entity now carries its key.
     */
    protected final Long updateKeyAfterInsert(com.hikvision.park.common.third.greendao.entity.PushMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    public Long getKey(com.hikvision.park.common.third.greendao.entity.PushMessage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Refills an existing object with the same column mapping as the constructor-based readEntity
     * above.
     */
    @Override
    protected void readEntity(Cursor cursor, PushMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMsgTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgState(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    /**
     * A null id marks an entity that has not yet been inserted.
     */
    @Override
    protected boolean hasKey(PushMessage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
