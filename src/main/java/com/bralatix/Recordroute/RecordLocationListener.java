/*
 * Receives location fixes from the recording service over the RoadLocationListener binder
 * interface and shows them on RecordActivity's Baidu map. Each fix updates the my-location marker.
 * While the service is recording and isMobileNetwork is set, the point is added to
 * activity.routePoints and message 1 goes to the UI handler. When followLocation is on,
 * stopFollowLocation is called and the map animates to the point.
 */
package com.bralatix.Recordroute;

import android.os.RemoteException;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.ble.RoadLocationListener;

final class RecordLocationListener extends RoadLocationListener.Stub {

	private RecordActivity activity;
	
	RecordLocationListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRoadLocation(double lat, double lng, float radius,
			float direction, boolean isMobileNetwork) throws RemoteException {
		LatLng lastPoint = new LatLng(lat, lng);
		// Kept on the activity as well as passed to the map, so other activity code can read the
		// latest fix.
		activity.locationData = new MyLocationData.Builder().accuracy(radius).direction(direction).latitude(lastPoint.latitude).longitude(lastPoint.longitude).build();
		activity.baiduMap.setMyLocationData(activity.locationData);
        if (activity.recordService.getRecordState() == RoadRecordService.STATE_RECORDING && isMobileNetwork) {
            activity.routePoints.add(lastPoint);
            activity.uiHandler.sendEmptyMessage(1);
        }
        if (activity.followLocation) {
        	RecordActivity.stopFollowLocation(activity);
        	MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(lastPoint);
        	activity.baiduMap.animateMapStatus(msu);
		}
	}
}
