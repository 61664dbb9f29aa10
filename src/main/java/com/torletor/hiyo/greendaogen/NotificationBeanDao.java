/*
 * Maps NotificationBean objects to and from rows of a seventeen-column SQLite table through
 * greenDAO's AbstractDao. Properties gives each field an ordinal and a column name, and
 * createTable declares the columns in that same order. Both bindValues overloads write an entity
 * into a prepared statement whose 1-based parameter numbers follow that order, and both readEntity
 * methods read columns at the cursor offset plus the ordinal. After an insert, the generated row
 * id becomes the entity's key, and attachEntity gives each managed entity the stored session. The
 * column order must stay the same in Properties, createTable, bindValues and readEntity.
 */
package com.torletor.hiyo.greendaogen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torletor.hiyo.generator.NotificationBean;

import app.notification.db.DaoSession;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

public class NotificationBeanDao extends AbstractDao<NotificationBean, Long> {

    /**
     * This is the same name that createTable and dropTable write, quoted, into their SQL, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "NOTIFICATION_BEAN";

    /**
     * Properties of entity NotificationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, the Java type, the field name, whether it is the
         * primary key, and the column name. The ordinal is the column's position after the cursor
         * offset in readEntity and is one less than its bind index. For example, SessionId has
         * ordinal 2, so it binds at index 3 and is read from offset + 2.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Boolean properties are stored as INTEGER columns holding 1 or 0.
         */
        public final static Property IsMarkRead = new Property(1, boolean.class, "isMarkRead", false, "IS_MARK_READ");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property SessionTypeValue = new Property(3, int.class, "sessionTypeValue", false, "SESSION_TYPE_VALUE");
        public final static Property FromAccount = new Property(4, String.class, "fromAccount", false, "FROM_ACCOUNT");
        public final static Property UserAccount = new Property(5, String.class, "userAccount", false, "USER_ACCOUNT");
        /**
         * A primitive long, so the column is NOT NULL and is always bound.
         */
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property SendToOnlineUserOnly = new Property(8, boolean.class, "sendToOnlineUserOnly", false, "SEND_TO_ONLINE_USER_ONLY");
        public final static Property ApnsText = new Property(9, String.class, "apnsText", false, "APNS_TEXT");
        public final static Property EnablePush = new Property(10, boolean.class, "enablePush", false, "ENABLE_PUSH");
        public final static Property EnablePushNick = new Property(11, boolean.class, "enablePushNick", false, "ENABLE_PUSH_NICK");
        public final static Property EnableUnreadCount = new Property(12, boolean.class, "enableUnreadCount", false, "ENABLE_UNREAD_COUNT");
        public final static Property AntiSpamEnable = new Property(13, boolean.class, "antiSpamEnable", false, "ANTI_SPAM_ENABLE");
        public final static Property AntiSpamContent = new Property(14, String.class, "antiSpamContent", false, "ANTI_SPAM_CONTENT");
        public final static Property AntiSpamConfigId = new Property(15, String.class, "antiSpamConfigId", false, "ANTI_SPAM_CONFIG_ID");
        public final static Property Data = new Property(16, String.class, "data", false, "DATA");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity passes this value to
     * every entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so attached entities receive a null session.
     */
    public NotificationBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can hand it to each entity this DAO attaches.
     */
    public NotificationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "NOTIFICATION_BEAN", so an existing table is left in place instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with no key gets an id from
        // SQLite. Columns backed by primitives are NOT NULL, and the String columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"IS_MARK_READ\" INTEGER NOT NULL ," + // 1: isMarkRead
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"SESSION_TYPE_VALUE\" INTEGER NOT NULL ," + // 3: sessionTypeValue
                "\"FROM_ACCOUNT\" TEXT," + // 4: fromAccount
                "\"USER_ACCOUNT\" TEXT," + // 5: userAccount
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"CONTENT\" TEXT," + // 7: content
                "\"SEND_TO_ONLINE_USER_ONLY\" INTEGER NOT NULL ," + // 8: sendToOnlineUserOnly
                "\"APNS_TEXT\" TEXT," + // 9: apnsText
                "\"ENABLE_PUSH\" INTEGER NOT NULL ," + // 10: enablePush
                "\"ENABLE_PUSH_NICK\" INTEGER NOT NULL ," + // 11: enablePushNick
                "\"ENABLE_UNREAD_COUNT\" INTEGER NOT NULL ," + // 12: enableUnreadCount
                "\"ANTI_SPAM_ENABLE\" INTEGER NOT NULL ," + // 13: antiSpamEnable
                "\"ANTI_SPAM_CONTENT\" TEXT," + // 14: antiSpamContent
                "\"ANTI_SPAM_CONFIG_ID\" TEXT," + // 15: antiSpamConfigId
                "\"DATA\" TEXT);"); // 16: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NotificationBean entity) {
        // Null strings and a null id are skipped, not bound. Clearing first leaves those
        // parameters as NULL; without it, a reused statement would keep the previous entity's
        // value in those slots.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next row id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // True binds 1 and false binds 0, matching the != 0 test in readEntity.
        stmt.bindLong(2, entity.getIsMarkRead() ? 1L: 0L);
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        // The int session type value is widened to long for binding.
        stmt.bindLong(4, entity.getSessionTypeValue());
 
        String fromAccount = entity.getFromAccount();
        if (fromAccount != null) {
            stmt.bindString(5, fromAccount);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(6, userAccount);
        }
        // The time value is bound as-is, with no conversion.
        stmt.bindLong(7, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getSendToOnlineUserOnly() ? 1L: 0L);
 
        String apnsText = entity.getApnsText();
        if (apnsText != null) {
            stmt.bindString(10, apnsText);
        }
        stmt.bindLong(11, entity.getEnablePush() ? 1L: 0L);
        stmt.bindLong(12, entity.getEnablePushNick() ? 1L: 0L);
        stmt.bindLong(13, entity.getEnableUnreadCount() ? 1L: 0L);
        stmt.bindLong(14, entity.getAntiSpamEnable() ? 1L: 0L);
 
        String antiSpamContent = entity.getAntiSpamContent();
        if (antiSpamContent != null) {
            stmt.bindString(15, antiSpamContent);
        }
 
        String antiSpamConfigId = entity.getAntiSpamConfigId();
        if (antiSpamConfigId != null) {
            stmt.bindString(16, antiSpamConfigId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(17, data);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NotificationBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getIsMarkRead() ? 1L: 0L);
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        stmt.bindLong(4, entity.getSessionTypeValue());
 
        String fromAccount = entity.getFromAccount();
        if (fromAccount != null) {
            stmt.bindString(5, fromAccount);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(6, userAccount);
        }
        stmt.bindLong(7, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getSendToOnlineUserOnly() ? 1L: 0L);
 
        String apnsText = entity.getApnsText();
        if (apnsText != null) {
            stmt.bindString(10, apnsText);
        }
        stmt.bindLong(11, entity.getEnablePush() ? 1L: 0L);
        stmt.bindLong(12, entity.getEnablePushNick() ? 1L: 0L);
        stmt.bindLong(13, entity.getEnableUnreadCount() ? 1L: 0L);
        stmt.bindLong(14, entity.getAntiSpamEnable() ? 1L: 0L);
 
        String antiSpamContent = entity.getAntiSpamContent();
        if (antiSpamContent != null) {
            stmt.bindString(15, antiSpamContent);
        }
 
        String antiSpamConfigId = entity.getAntiSpamConfigId();
        if (antiSpamConfigId != null) {
            stmt.bindString(16, antiSpamConfigId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(17, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 after the offset. A NULL there gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotificationBean readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a row; with offset 0 they
        // are columns 0 to 16. Booleans come from getShort != 0, so any nonzero stored value reads
        // as true. Only the nullable columns are checked with isNull, and primitive columns are
        // read directly.
        NotificationBean entity = new NotificationBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getShort(offset + 1) != 0, // isMarkRead
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.getInt(offset + 3), // sessionTypeValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fromAccount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userAccount
            cursor.getLong(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.getShort(offset + 8) != 0, // sendToOnlineUserOnly
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // apnsText
            cursor.getShort(offset + 10) != 0, // enablePush
            cursor.getShort(offset + 11) != 0, // enablePushNick
            cursor.getShort(offset + 12) != 0, // enableUnreadCount
            cursor.getShort(offset + 13) != 0, // antiSpamEnable
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // antiSpamContent
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // antiSpamConfigId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // data
        );
        // Returns a new instance each time; the overload below fills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationBean entity, int offset) {
        // Overwrites every field of the given entity from the row, using the same offsets and null
        // handling as the constructor version above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsMarkRead(cursor.getShort(offset + 1) != 0);
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSessionTypeValue(cursor.getInt(offset + 3));
        entity.setFromAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSendToOnlineUserOnly(cursor.getShort(offset + 8) != 0);
        entity.setApnsText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEnablePush(cursor.getShort(offset + 10) != 0);
        entity.setEnablePushNick(cursor.getShort(offset + 11) != 0);
        entity.setEnableUnreadCount(cursor.getShort(offset + 12) != 0);
        entity.setAntiSpamEnable(cursor.getShort(offset + 13) != 0);
        entity.setAntiSpamContent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAntiSpamConfigId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setData(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(NotificationBean entity, long rowId) {
        // The rowId returned by the insert becomes the entity's key and is also returned. For
        // example, an insert that yields row 42 sets _id to 42.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotificationBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(NotificationBean entity) {
        // Unlike getKey, this reads the id without a null check on the entity. An entity whose id
        // is still null counts as having no key.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated and refreshed
        // in place.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void attachEntity(NotificationBean entity) {
        // The base class attaches the entity first, and then the session field is set on it,
        // possibly to null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
}
