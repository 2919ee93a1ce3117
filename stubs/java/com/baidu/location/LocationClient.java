// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClient): answers from Android's LocationManager
// (the newest last-known fix of the enabled providers), converted to the coordinate type asked for. start() and
// requestLocation() deliver one fix to the listeners on the main thread; with a scan span of 1000 ms or more
// start() keeps delivering one every span until stop(). With setIsNeedAddress(true) the fix carries the address,
// country, province and city that the device's geocoder (android.location.Geocoder) gives for its point.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when a fix was asked for, 1 when the client is not started (as the SDK answers). */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(deliver);
        handler.post(deliver);
        return 0;
    }

    private BDLocation currentLocation() {
        BDLocation result = new BDLocation();
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best == null) {
            return result;
        }
        LatLng p = new LatLng(best.getLatitude(), best.getLongitude());
        String type = option.coorType == null ? "" : option.coorType;
        LatLng gcj = CoordinateConverter.wgs84ToGcj02(p);
        LatLng out = type.startsWith("bd09") ? CoordinateConverter.gcj02ToBd09(gcj) : gcj;
        result.latitude = out.latitude;
        result.longitude = out.longitude;
        result.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.radius = best.getAccuracy();
        result.direction = best.hasBearing() ? best.getBearing() : -1;
        result.speed = best.getSpeed() * 3.6f;
        result.altitude = best.getAltitude();
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(best.getTime()));
        if (option.isNeedAddress) {
            address(result, best);
        }
        return result;
    }

    /** The fix's address from the device's geocoder, as the SDK's reverse geocoding gives it; none when it knows none. */
    private void address(BDLocation result, Location fix) {
        List<Address> found = null;
        try {
            found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
        } catch (Exception e) {
            found = null;
        }
        if (found == null || found.isEmpty()) {
            return;
        }
        Address a = found.get(0);
        result.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getFeatureName();
        result.country = a.getCountryName();
        result.province = a.getAdminArea();
        result.city = a.getLocality();
    }
}
