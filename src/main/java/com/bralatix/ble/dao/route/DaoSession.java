package com.bralatix.ble.dao.route;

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

    private final DaoConfig routeInfoDaoConfig;

    private final RouteInfoDao routeInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        routeInfoDaoConfig = daoConfigMap.get(RouteInfoDao.class).clone();
        routeInfoDaoConfig.initIdentityScope(type);

        routeInfoDao = new RouteInfoDao(routeInfoDaoConfig, this);

        registerDao(RouteInfo.class, routeInfoDao);
    }

    public void clear() {
        routeInfoDaoConfig.getIdentityScope().clear();
    }

    public RouteInfoDao getRouteInfoDao() {
        return routeInfoDao;
    }

}
