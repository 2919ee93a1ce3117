package com.bralatix.club;

import android.content.Context;

import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.ble.dao.ClubMessageDao;
import com.bralatix.ble.dao.DaoMaster;
import com.bralatix.ble.dao.DaoSession;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the greenDAO club message table; the database is opened writable once, in the constructor.
 */
public final class ClubMessageStore {
    private DaoMaster.OpenHelper openHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private ClubMessageDao clubMessageDao;
    /**
     * Query builder made at construction; each load builds its query on a fresh builder from the
     * DAO so that where clauses and limits do not carry over between calls.
     */
    private QueryBuilder<ClubMessage> queryBuilder;

    public ClubMessageStore(Context context, String databaseName) {
        openHelper = new DaoMaster.DevOpenHelper(context, databaseName, null);
        daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        clubMessageDao = daoSession.getClubMessageDao();
        queryBuilder = clubMessageDao.queryBuilder();
    }

    /**
     * Returns at most 30 messages, newest first by message id.
     */
    public ArrayList<ClubMessage> loadRecentMessages() {
        List<ClubMessage> conversationList = clubMessageDao.queryBuilder().orderDesc(ClubMessageDao.Properties.ClubMessageId)
                .limit(30).build().list();
        // The DAO answers an empty result with Collections.EMPTY_LIST, so the list is copied, not cast.
        return new ArrayList<ClubMessage>(conversationList);
    }

    /**
     * Paging backwards: up to 30 messages with ids strictly below the given id, newest first.
     */
    public ArrayList<ClubMessage> loadMessagesBefore(long clubMessageId) {
        List<ClubMessage> conversationList = clubMessageDao.queryBuilder().where(ClubMessageDao.Properties.ClubMessageId.lt(clubMessageId))
                .orderDesc(ClubMessageDao.Properties.ClubMessageId).limit(30).build().list();
        return new ArrayList<ClubMessage>(conversationList);
    }

    public void saveMessage(ClubMessage conversation) {
        new StringBuilder().append(conversation.getClubMessageId());
        // Inserting a message with an existing id replaces that row instead of failing.
        clubMessageDao.insertOrReplace(conversation);
    }
}
