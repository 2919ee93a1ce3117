// Stand-in for Google Play services location (com.google.android.gms.location.LocationServices): the fused
// provider answers from Android's LocationManager (newest last-known fix of the enabled providers); a listener
// gets that fix on the main thread at once and then every request interval until it is removed.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new Fused();
    public static final SettingsApi SettingsApi = new SettingsApi() {
        public void checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        }
    };

    private LocationServices() {
    }

    private static final class Fused implements FusedLocationProviderApi {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Map<LocationListener, Runnable> updates = new HashMap<>();

        public Location getLastLocation(GoogleApiClient client) {
            Location best = null;
            try {
                LocationManager lm = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
                for (String provider : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            } catch (SecurityException e) {
                return null;
            }
            return best;
        }

        public void requestLocationUpdates(final GoogleApiClient client, final LocationRequest request, final LocationListener listener) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            removeLocationUpdates(client, listener);
            Runnable r = new Runnable() {
                public void run() {
                    Location l = getLastLocation(client);
                    if (l != null) {
                        listener.onLocationChanged(l);
                    }
                    if (updates.get(listener) == this) {
                        handler.postDelayed(this, Math.max(1000L, request.interval));
                    }
                }
            };
            updates.put(listener, r);
            handler.post(r);
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            Runnable r = updates.remove(listener);
            if (r != null) {
                handler.removeCallbacks(r);
            }
        }
    }
}
