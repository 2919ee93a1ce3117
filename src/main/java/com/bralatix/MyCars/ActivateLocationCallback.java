/*
 * Handles a location fix for activation: it turns the coordinates into a street address with the
 * platform Geocoder. On success it writes latitude, longitude and address into the activity's
 * activateRequest, posts the address to the activity's handler as message 3, switches off the
 * map's my-location layer and then posts message 5. A null fix, or no address after five tries,
 * sets the activity's message to the location-failed text and shows the location-failed dialog.
 * All state it reads and writes lives on the activity passed in.
 */
package com.bralatix.MyCars;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.bralatix.ble.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 激活定位回调
 */
final class ActivateLocationCallback implements GoogleMap.OnMyLocationChangeListener {
    private ActivateActivity activity;

    ActivateLocationCallback(ActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The activity is told a fix arrived before anything else, whether or not the location is
        // null.
        ActivateActivity.markLocationDone(activity);
        if (location != null) {
            double latitude = location.getLatitude(); // 获取纬度
            double longitude = location.getLongitude(); // 获取经度
            LatLng latLng = new LatLng(latitude, longitude);
            String addressString = "";
            // 得到地址
            activity.geocoder = new Geocoder(
                    activity.getBaseContext(), Locale
                    .getDefault());
            // 最多尝试5次
            int i;
            // A try counts as found when the joined address text is non-blank after trimming, and
            // an IOException counts as a failed try. Leaving by break keeps i below 5, so i
            // reaching 5 means all five tries failed.
            for (i = 0; i < 5; i++) {
                try {
                    // Up to 100 candidate addresses are requested for the same coordinates.
                    List<Address> addressList = activity.geocoder.getFromLocation(
                            latLng.latitude, latLng.longitude, 100);
                    if (addressList != null && addressList.size() > 0) {
                        for (int ii = 0; ii < addressList.size(); ii++) {
                            Address address = addressList.get(ii);
                            int maxAddressLineIndex = address
                                    .getMaxAddressLineIndex();
                            for (int iii = 0; iii <= maxAddressLineIndex; iii++) {
                                String addressLine = address
                                        .getAddressLine(iii);
                                addressString += addressLine;
                                new StringBuilder().append(iii).append(" ").append(address.getAddressLine(iii));
                            }
                            // This break leaves only the address loop, stopping at the first
                            // address whose joined text is non-blank.
                            if (!addressString.trim().equals("")) {
                                break;
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addressString.trim().equals("")) {
                    continue;
                } else {
                    break;
                }
            }
            if (i >= 5) {
                activity.message = activity.getString(R.string.mycar_activate_location_faile);
                ActivateActivity.showLocationFailedDialog(activity);
            } else {
                // The stored coordinates are the raw fix, not the position of the geocoded
                // address.
                activity.activateRequest.setActiveLatitude(latLng.latitude);
                activity.activateRequest.setActiveLongitude(latLng.longitude);
                activity.activateRequest.setActiveAddress(addressString);
                activity.handler.obtainMessage(
                        3, addressString)
                        .sendToTarget();
                activity.map.setMyLocationEnabled(false);
                activity.handler.sendEmptyMessage(
                        5);
            }


        } else {
            activity.message = activity.getString(R.string.mycar_activate_location_faile);
            ActivateActivity.showLocationFailedDialog(activity);
        }
    }
}
