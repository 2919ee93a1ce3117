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

    /** The map surface: plain background; a tap on a marker goes to the marker listener, a long press to the map; one
     *  finger's drag pans the map with it, two fingers' pinch zooms it by the change of their span. */
    private final class Surface extends View {
        private final GestureDetector detector;
        private final android.view.ScaleGestureDetector pinch;
        private final int slop;
        private MapStatus downStatus;
        private Projection downProjection;
        private float downX, downY;
        private boolean panning;
        private float spanAtStart;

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
            slop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
            pinch = new android.view.ScaleGestureDetector(context, new android.view.ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(android.view.ScaleGestureDetector d) {
                    downStatus = map.getMapStatus();
                    return spanAtStart > 0;
                }

                @Override
                public boolean onScale(android.view.ScaleGestureDetector d) {
                    float zoom = downStatus.zoom + (float) (Math.log(d.getCurrentSpan() / spanAtStart) / Math.log(2));
                    map.gestureMove(new MapStatus(downStatus.target, Projection.clampZoom(zoom)));
                    return false;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            pinch.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true); // the map takes the finger's moves
                    downStatus = map.getMapStatus();
                    downProjection = map.getProjection();
                    downX = event.getX();
                    downY = event.getY();
                    panning = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    panning = false; // two fingers: a pinch, not a pan; zoomed by their span against the span they touched with
                    spanAtStart = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1 && !pinch.isInProgress() && downProjection != null) {
                        float dx = event.getX() - downX, dy = event.getY() - downY;
                        panning |= Math.hypot(dx, dy) > slop;
                        if (panning) { // the point under the finger at the touch stays under it
                            map.gestureMove(new MapStatus(downProjection.fromScreenLocation(new android.graphics.Point(
                                    Math.round(getWidth() / 2f - dx), Math.round(getHeight() / 2f - dy))), downStatus.zoom));
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    map.gestureEnd();
                    downProjection = null;
                    break;
                default:
                    break;
            }
            detector.onTouchEvent(event);
            return true;
        }
    }
}
