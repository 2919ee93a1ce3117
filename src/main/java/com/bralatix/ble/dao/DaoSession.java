package com.bralatix.ble.dao;

import java.util.Map;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;


/**
 * Session of the DAOs: one DAO per entity, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig clubMessageDaoConfig;

    private final ClubMessageDao clubMessageDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        clubMessageDaoConfig = daoConfigMap.get(ClubMessageDao.class).clone();
        clubMessageDaoConfig.initIdentityScope(type);

        clubMessageDao = new ClubMessageDao(clubMessageDaoConfig, this);

        registerDao(ClubMessage.class, clubMessageDao);
    }

    public void clear() {
        clubMessageDaoConfig.getIdentityScope().clear();
    }

    public ClubMessageDao getClubMessageDao() {
        return clubMessageDao;
    }

}
