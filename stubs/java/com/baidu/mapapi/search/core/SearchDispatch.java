// Stand-in for the Baidu Map SDK search services: requests are answered, on the main thread as the SDK does, from
// the platform's geocoder (android.location.Geocoder), with BD-09 points as the SDK uses; none found when it has
// nothing or fails.
package com.baidu.mapapi.search.core;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SearchDispatch {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private SearchDispatch() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    /** The platform geocoder's addresses at a BD-09 point (taken back to GPS as the app's CoordinateUtils does). */
    public static List<Address> addressesAt(LatLng bd09, int max) {
        LatLng shifted = new CoordinateConverter().coord(bd09).convert();
        try {
            List<Address> found = new Geocoder(SDKInitializer.getContext(), Locale.getDefault())
                    .getFromLocation(2 * bd09.latitude - shifted.latitude, 2 * bd09.longitude - shifted.longitude, max);
            return found == null ? new ArrayList<Address>() : found;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static List<Address> addressesNamed(String name, int max) {
        try {
            List<Address> found = new Geocoder(SDKInitializer.getContext(), Locale.getDefault()).getFromLocationName(name, max);
            return found == null ? new ArrayList<Address>() : found;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static String line(Address a) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
            s.append(i == 0 ? "" : ", ").append(a.getAddressLine(i));
        }
        return s.toString();
    }

    public static PoiInfo poi(Address a) {
        PoiInfo p = new PoiInfo();
        p.name = a.getFeatureName();
        p.address = line(a);
        p.city = a.getLocality();
        p.location = new CoordinateConverter().coord(new LatLng(a.getLatitude(), a.getLongitude())).convert();
        return p;
    }
}
