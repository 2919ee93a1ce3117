package com.bralatix.ble.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CLUB_MESSAGE".
 */
public class ClubMessageDao extends AbstractDao<ClubMessage, Long> {

    public static final String TABLENAME = "CLUB_MESSAGE";

    /**
     * Properties of entity ClubMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ClubMessageId = new Property(0, Long.class, "clubMessageId", true, "CLUB_MESSAGE_ID");
        public final static Property ClubId = new Property(1, String.class, "clubId", false, "CLUB_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property UserType = new Property(5, Integer.class, "userType", false, "USER_TYPE");
        public final static Property MessageType = new Property(6, Integer.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property MessageContent = new Property(7, String.class, "messageContent", false, "MESSAGE_CONTENT");
        public final static Property CreateTime = new Property(8, java.util.Date.class, "createTime", false, "CREATE_TIME");
    }


    public ClubMessageDao(DaoConfig config) {
        super(config);
    }

    public ClubMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLUB_MESSAGE\" (" + //
                "\"CLUB_MESSAGE_ID\" INTEGER PRIMARY KEY," + // 0: clubMessageId
                "\"CLUB_ID\" TEXT," + // 1: clubId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"USER_TYPE\" INTEGER," + // 5: userType
                "\"MESSAGE_TYPE\" INTEGER," + // 6: messageType
                "\"MESSAGE_CONTENT\" TEXT," + // 7: messageContent
                "\"CREATE_TIME\" INTEGER);"); // 8: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLUB_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClubMessage entity) {
        stmt.clearBindings();

        Long clubMessageId = entity.getClubMessageId();
        if (clubMessageId != null) {
            stmt.bindLong(1, clubMessageId);
        }

        String clubId = entity.getClubId();
        if (clubId != null) {
            stmt.bindString(2, clubId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(6, userType);
        }

        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(7, messageType);
        }

        String messageContent = entity.getMessageContent();
        if (messageContent != null) {
            stmt.bindString(8, messageContent);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClubMessage readEntity(Cursor cursor, int offset) {
        ClubMessage entity = new ClubMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // clubMessageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // clubId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // userType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // messageType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // messageContent
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClubMessage entity, int offset) {
        entity.setClubMessageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClubId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMessageType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMessageContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }

    @Override
    protected final Long updateKeyAfterInsert(ClubMessage entity, long rowId) {
        entity.setClubMessageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClubMessage entity) {
        if(entity != null) {
            return entity.getClubMessageId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
