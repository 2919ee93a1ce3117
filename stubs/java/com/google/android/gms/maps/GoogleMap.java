// Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMap): the map model behind a
// SupportMapFragment. Markers, polylines and polygons are kept in a list, the camera as a CameraPosition; the
// my-location layer reports the device's last known fix (Android LocationManager) to its listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Object> items = new ArrayList<>();
    private int nextId;
    private View view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationListener;
    OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    GoogleMap(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    void attach(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = MarkerOptions.create("m" + nextId++, items, options);
        items.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = PolylineOptions.create(items, options);
        items.add(p);
        return p;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon p = PolygonOptions.create(items, options);
        items.add(p);
        return p;
    }

    public void clear() {
        items.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        setCamera(update);
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        setCamera(update);
        if (callback != null) {
            handler.post(new Runnable() {
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    private void setCamera(CameraUpdate update) {
        CameraPosition p = update.position;
        camera = new CameraPosition(p.target != null ? p.target : camera.target,
                Math.max(2f, Math.min(21f, p.zoom)), p.tilt, p.bearing);
        if (view != null) {
            view.invalidate();
        }
        final OnCameraChangeListener l = cameraChangeListener;
        final CameraPosition c = camera;
        if (l != null) {
            handler.post(new Runnable() {
                public void run() {
                    l.onCameraChange(c);
                }
            });
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, view == null ? 0 : view.getWidth(), view == null ? 0 : view.getHeight());
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        reportMyLocation();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
        reportMyLocation();
    }

    /** The newest last-known fix of the enabled providers, or null. */
    private Location lastKnownLocation() {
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
            return null;
        }
        return best;
    }

    private void reportMyLocation() {
        handler.post(new Runnable() {
            public void run() {
                Location l = myLocationEnabled && myLocationListener != null ? lastKnownLocation() : null;
                if (l != null) {
                    myLocationListener.onMyLocationChange(l);
                }
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** Draws the map view (its plain background) into a bitmap and hands it to the callback. */
    public void snapshot(final SnapshotReadyCallback callback) {
        handler.post(new Runnable() {
            public void run() {
                int w = view == null ? 1 : Math.max(1, view.getWidth()), h = view == null ? 1 : Math.max(1, view.getHeight());
                Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                if (view != null) {
                    view.draw(new Canvas(b));
                }
                callback.onSnapshotReady(b);
            }
        });
    }

    /** The topmost visible marker whose icon covers the screen point, or null. */
    Marker markerAt(int x, int y) {
        Projection p = getProjection();
        for (int i = items.size() - 1; i >= 0; i--) {
            Object o = items.get(i);
            if (o instanceof Marker) {
                Marker m = (Marker) o;
                android.graphics.Point s = p.toScreenLocation(m.getPosition());
                if (Marker.covers(m, context, s.x, s.y, x, y)) {
                    return m;
                }
            }
        }
        return null;
    }
}
