/*
 * Routes map marker taps by the Bundle each marker carries. Type 1 switches the marker to the
 * pressed people icon and opens the people popup with strings from the bundle. Every other type
 * switches it to the pressed task icon and opens the task popup.
 */
package com.bralatix.Find;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.bralatix.ble.R;

/**
 *mark的点击事件监听器
 */
final class NearbyMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	private NearbyMapFragment f;
	
	NearbyMarkerClickListener(NearbyMapFragment f) {
		this.f = f;
	}
	
    @Override
    public final boolean  onMarkerClick(Marker marker) {
    	 Bundle bundle = marker.getExtraInfo();
         // Markers without extra info are ignored. A missing "type" reads as 0 and so takes the
         // task branch.
         if (bundle != null) {
        	 int type = bundle.getInt("type");
             if (1 == type) {
            	 marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_people_press));
                 f.showPeoplePopup(bundle.getString("headPath"), bundle.getString("name"),bundle.getString("distance"),
                         bundle.getString("userId"), marker);
             } else {
            	 marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_task_press));
            	 f.showTaskPopup(marker,bundle);
             }
         }
        return true;
    }
}
