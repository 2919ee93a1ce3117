/*
 * Handles clicks on person markers in NearbyFragment. A marker carrying extra info switches to the
 * pressed icon and opens showPopup for the userId in that bundle.
 */
package com.bralatix.Play;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.bralatix.ble.R;

final class PersonMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private NearbyFragment nearbyFragment = null;

    PersonMarkerClickListener(NearbyFragment nearbyFragment) {
        this.nearbyFragment = nearbyFragment;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_people_press));
            this.nearbyFragment.showPopup(bundle.getString("userId"), marker);
        }
        // Always returns true, consuming the click even for markers without extra info.
        return true;
    }
}
