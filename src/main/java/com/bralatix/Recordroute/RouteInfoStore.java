/*
 * Wraps a greenDAO database of RouteInfo records. The constructor opens the named database through
 * DevOpenHelper and takes RouteInfoDao from a new session. The methods pass straight through to
 * load by id, insert, and insert-or-replace.
 */
package com.bralatix.Recordroute;

import android.content.Context;

import com.bralatix.ble.dao.route.DaoMaster;
import com.bralatix.ble.dao.route.DaoSession;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.ble.dao.route.RouteInfoDao;

public final class RouteInfoStore {

	private DaoMaster.OpenHelper devOpenHelper;
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	public RouteInfoDao routeInfoDao;
	
	public RouteInfoStore(Context context, String dbName) {
		devOpenHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
		daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
		daoSession = daoMaster.newSession();
		routeInfoDao = daoSession.getRouteInfoDao();
		routeInfoDao.queryBuilder();
	}
	
	public final RouteInfo loadRoute(long routeId) {
		return routeInfoDao.load(routeId);
	}
	
	public final long insertRoute(RouteInfo routeInfo) {
		return routeInfoDao.insert(routeInfo);
	}
	
	public final long insertOrReplaceRoute(RouteInfo routeInfo) {
		// Overwrites the row with the same key; the route screens use this to update an existing
		// route.
		return routeInfoDao.insertOrReplace(routeInfo);
	}
}
