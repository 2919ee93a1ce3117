/*
 * Turns each road-location callback into map state on RecordGoogleMapActivity. Every call replaces
 * the activity's MyLocationData. While recording, it also appends the point to the recorded
 * positions and signals the activity's handler. It moves the camera when the activity's firstFix
 * flag is set.
 */
package com.bralatix.Recordroute;

import android.os.RemoteException;

import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.bralatix.ble.RoadLocationListener;

final class BaiduLocationListener extends RoadLocationListener.Stub {
    private RecordGoogleMapActivity activity;

    BaiduLocationListener(RecordGoogleMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRoadLocation(double latitude, double longitude, float radius, float direction,
                               boolean needed) throws RemoteException {
        LatLng point = new LatLng(latitude, longitude);
        // Accuracy and heading come straight from radius and direction, and this is rebuilt on
        // every callback, recording or not.
        activity.myLocationData = new MyLocationData.Builder()
                .accuracy(radius)
                .direction(direction)
                .latitude(point.latitude)
                .longitude(point.longitude)
                .build();
        new StringBuilder().append(point.latitude).append(":").append(point.longitude)
                .append("needed:").append(needed).append("mservice.getState()")
                .append(activity.recordService.getRecordState());
        // A point joins positions only when the service reports STATE_RECORDING and the caller
        // passed needed as true; message 1 is then posted to the activity's handler.
        if (activity.recordService.getRecordState() == RoadRecordService.STATE_RECORDING && needed) {
            //如果记录线路
            activity.positions.add(point);
            activity.handler.sendEmptyMessage(1);
        }
        // Only while firstFix is set is the map moved to this point, at zoom 16 as the activity's
        // own first fix does.
        if (activity.firstFix) {
            activity.clearFirstFix();
            // The Baidu point's coordinates are copied unchanged into a Google Maps LatLng for the
            // camera target.
            activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new com.google.android.gms.maps.model.LatLng(point.latitude, point.longitude))
                    .zoom(16f).build()));
        }
    }
}
