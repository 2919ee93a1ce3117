// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BaiduMap): the map model behind a MapView.
// It keeps overlays in a list and the camera as a MapStatus; nothing is rendered but the view's background.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private MapStatusUpdate sizeDependentUpdate;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private boolean buildingsEnabled = true;
    private boolean showMapPoi = true;
    private boolean loaded;
    private boolean gesturing;
    OnMarkerClickListener markerClickListener;
    OnMapLongClickListener longClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay o = options.createOverlay();
        o.map = this;
        overlays.add(o);
        view.invalidate();
        return o;
    }

    void removeOverlay(Overlay o) {
        overlays.remove(o);
        o.map = null;
        view.invalidate();
    }

    /** The overlays now on the map, in the order they were added. */
    public final List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public final void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        view.invalidate();
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    public final void animateMapStatus(MapStatusUpdate update, int durationMs) {
        applyStatus(update);
    }

    private void applyStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        sizeDependentUpdate = view.getWidth() == 0 ? update : null;
        status = update.apply(status, view.getWidth(), view.getHeight());
        view.invalidate();
        final MapStatus s = status;
        final OnMapStatusChangeListener l = statusChangeListener;
        if (l != null) {
            handler.post(new Runnable() {
                public void run() {
                    l.onMapStatusChangeStart(s);
                    l.onMapStatusChange(s);
                    l.onMapStatusChangeFinish(s);
                }
            });
        }
    }

    /** A finger's gesture on the map view moves the camera: the listener hears of it as the SDK tells it, a start,
     *  changes while the fingers move, a finish when they lift (gestureEnd). */
    void gestureMove(MapStatus next) {
        boolean starting = !gesturing;
        gesturing = true;
        status = next;
        view.invalidate();
        final MapStatus s = status;
        final OnMapStatusChangeListener l = statusChangeListener;
        if (l != null) {
            handler.post(new Runnable() {
                public void run() {
                    if (starting) {
                        l.onMapStatusChangeStart(s);
                    }
                    l.onMapStatusChange(s);
                }
            });
        }
    }

    void gestureEnd() {
        if (!gesturing) {
            return;
        }
        gesturing = false;
        final MapStatus s = status;
        final OnMapStatusChangeListener l = statusChangeListener;
        if (l != null) {
            handler.post(new Runnable() {
                public void run() {
                    l.onMapStatusChangeFinish(s);
                }
            });
        }
    }

    /** Called by the MapView when it gets its size: an update given before then is applied again. */
    void onSizeKnown() {
        if (sizeDependentUpdate != null) {
            MapStatusUpdate u = sizeDependentUpdate;
            sizeDependentUpdate = null;
            applyStatus(u);
        }
        if (!loaded) {
            loaded = true;
            notifyLoaded();
        }
    }

    private void notifyLoaded() {
        final OnMapLoadedCallback cb = loadedCallback;
        if (cb != null && loaded) {
            handler.post(new Runnable() {
                public void run() {
                    cb.onMapLoaded();
                }
            });
        }
    }

    public final Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final void showMapPoi(boolean show) {
        showMapPoi = show;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        notifyLoaded();
    }

    /** Draws the map view (its plain background) into a bitmap and hands it to the callback. */
    public final void snapshot(final SnapshotReadyCallback callback) {
        handler.post(new Runnable() {
            public void run() {
                Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(b));
                callback.onSnapshotReady(b);
            }
        });
    }

    /** The topmost visible marker whose icon covers the screen point, or null. */
    Marker markerAt(int x, int y) {
        Projection p = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay o = overlays.get(i);
            if (!(o instanceof Marker)) {
                continue;
            }
            Marker m = (Marker) o;
            Bitmap icon = m.icon != null ? m.icon.getBitmap() : null;
            int w = icon != null ? icon.getWidth() : 48, h = icon != null ? icon.getHeight() : 48;
            Point s = p.toScreenLocation(m.position);
            int left = (int) (s.x - w * m.anchorX), top = (int) (s.y - h * m.anchorY);
            if (x >= left && x < left + w && y >= top && y < top + h) {
                return m;
            }
        }
        return null;
    }
}
