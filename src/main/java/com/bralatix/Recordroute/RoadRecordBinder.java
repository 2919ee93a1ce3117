package com.bralatix.Recordroute;

import android.os.RemoteException;
import android.os.SystemClock;

import com.baidu.location.BDLocation;
import com.bralatix.ble.RoadLocationListener;
import com.bralatix.ble.RouteService;
import com.bralatix.JavaBean.recordroute.LocationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder for the route recording service.
 */
final class RoadRecordBinder extends RouteService.Stub {
	
	private RoadRecordService service;
	
	RoadRecordBinder(RoadRecordService service) {
		this.service = service;
	}

	@Override
	public void startRecord() {
		service.state = RoadRecordService.STATE_RECORDING;
		service.recordStartTime = SystemClock.elapsedRealtime();
		// Clearing the points on every start means a restart discards the previous recording.
		service.routePoints.clear();
		service.locationClient.start(); // stopRecord stopped the fixes: a new recording needs them again
	}

	@Override
	public long getRecordData() throws RemoteException {
		// Returns the start timestamp from elapsedRealtime; 0 after stopRecord.
		return service.recordStartTime;
	}

	@Override
	public void stopRecord() {
		// Sets the paused state, stops location updates and resets the start time.
		service.state = RoadRecordService.STATE_PAUSED; service.locationClient.stop();
		service.recordStartTime = 0;
	}

	@Override
	public int getRecordState() throws RemoteException {
		// Returns the recording state, which RecordLocationListener compares with 1.
		return service.state;
	}

	@Override
	public void registerListener(RoadLocationListener listener) throws RemoteException {
		service.routeRecorder = listener;
		service.locationClient.start(); // as onBind does: a screen bound again (no new onBind) needs the fixes that stopRecord stopped
	}
	
	@Override
	public List getRoutes() {
		// Builds a fresh list each call, so callers never hold the service's own point list.
		List<LocationEntity> routes = new ArrayList<LocationEntity>();
		for (BDLocation point : service.routePoints)
			routes.add(new LocationEntity(point.getLatitude(), point.getLongitude(), point.getRadius(), point.getDirection(), point.getAltitude(), point.getSpeed(), point.getTime()));
		return routes;
	}
}
