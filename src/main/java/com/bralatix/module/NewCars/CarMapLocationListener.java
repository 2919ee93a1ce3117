/*
 * Receives position updates from the route-recording service through a binder stub and applies
 * them to the car map fragment. Each update moves the map's own-location dot. While the service
 * reports it is recording, fixes flagged by safeguard are appended to the route, and a redraw is
 * requested through the fragment's handler with message 1. When autoCenter is on, the listener
 * also posts the position to the nearby-people endpoint, where CarInfoResponseListener handles the
 * reply, and then pans the map to that position.
 */
package com.bralatix.module.NewCars;

import android.os.RemoteException;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.ble.R;
import com.bralatix.ble.RoadLocationListener;
import com.bralatix.Recordroute.RoadRecordService;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import org.json.JSONObject;

final class CarMapLocationListener extends RoadLocationListener.Stub {
    private CarMapFragment fragment;

    CarMapLocationListener(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRoadLocation(double latitude, double longitude, float accuracy, float speed, boolean safeguard) throws RemoteException {
        // Stored in the fragment, so the locate button and the later steps of this method read the
        // newest fix.
        fragment.currentLatLng = new LatLng(latitude, longitude);
        fragment.myLocationData = new MyLocationData.Builder().accuracy(accuracy).direction(speed).latitude(fragment.currentLatLng.latitude).longitude(fragment.currentLatLng.longitude).build();
        fragment.baiduMap.setMyLocationData(fragment.myLocationData);
        // points are only collected while a route is being recorded
        if (fragment.roadRecordService.getRecordState() == RoadRecordService.STATE_RECORDING) {
            if (safeguard) {
                // Only fixes flagged by safeguard become route points. Unflagged fixes move the
                // dot but never extend the drawn route.
                fragment.routePoints.add(fragment.currentLatLng);
                fragment.handler.sendEmptyMessage(1);
            }
        }
        if (fragment.autoCenter) {
            String logTag = fragment.logTag;
            CarMapFragment.updateCurrentLocation(fragment);
            if (AppConstants.token != null) {
                new TimeUtil();
                java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
                JSONObject data = new JSONObject();

                try {
                    // The token parameter encodes the session token joined with the current
                    // timestamp, so each request carries a new value.
                    params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                    data.put("latitude", fragment.currentLatLng.latitude);
                    data.put("longitude", fragment.currentLatLng.longitude);
                    // The request data is a JSON string holding latitude, longitude and mapType 3,
                    // sent as the "data" form field.
                    data.put("mapType", 3);
                    params.put("data", data.toString());
                    HttpUtil.postWithContext(fragment.getActivity(), ApiUrls.nearPeopleUrl, params, new CarInfoResponseListener(fragment));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without a session token no request is sent and only a short toast appears, but
                // the map still pans below.
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
            }

            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(fragment.currentLatLng);
            fragment.baiduMap.animateMapStatus(update);
        }

    }
}
