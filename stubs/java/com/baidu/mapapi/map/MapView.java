// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapView): a plain view with a plain background
// (its first child is the map surface, as in the SDK); the map model is the BaiduMap from getMap().
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;

public final class MapView extends FrameLayout {
    private static boolean customMapEnabled;
    private static String customMapStylePath;
    private final BaiduMap map;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SDKInitializer.initialize(context);
        map = new BaiduMap(this);
        addView(new Surface(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final BaiduMap getMap() {
        return map;
    }

    public static void setMapCustomEnable(boolean enable) {
        customMapEnabled = enable;
    }

    public static void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onSizeKnown();
        }
    }

    /** The map surface: plain background; a tap on a marker goes to the marker listener, a long press to the map. */
    private final class Surface extends View {
        private final GestureDetector detector;

        Surface(Context context) {
            super(context);
            setBackgroundColor(0xfff3f1ec);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    Marker m = map.markerAt((int) e.getX(), (int) e.getY());
                    if (m != null && map.markerClickListener != null) {
                        map.markerClickListener.onMarkerClick(m);
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (map.longClickListener != null) {
                        map.longClickListener.onMapLongClick(map.getProjection()
                                .fromScreenLocation(new android.graphics.Point((int) e.getX(), (int) e.getY())));
                    }
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }
    }
}
