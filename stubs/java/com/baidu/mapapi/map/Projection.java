// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Projection): screen <-> geographic points (Web Mercator).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class Projection {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 21f;
    private final MapStatus status;
    private final int width, height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static float fitZoom(LatLngBounds b, int w, int h) {
        double dx = Math.abs(mercX(b.northeast.longitude) - mercX(b.southwest.longitude));
        double dy = Math.abs(mercY(b.southwest.latitude) - mercY(b.northeast.latitude));
        if (w <= 0 || h <= 0 || (dx == 0 && dy == 0)) {
            return MAX_ZOOM;
        }
        double zx = dx == 0 ? MAX_ZOOM : Math.log(w / (256 * dx)) / Math.log(2);
        double zy = dy == 0 ? MAX_ZOOM : Math.log(h / (256 * dy)) / Math.log(2);
        return clampZoom((float) Math.min(zx, zy));
    }

    public Point toScreenLocation(LatLng p) {
        double size = worldSize(status.zoom);
        double x = (mercX(p.longitude) - mercX(status.target.longitude)) * size + width / 2.0;
        double y = (mercY(p.latitude) - mercY(status.target.latitude)) * size + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        double size = worldSize(status.zoom);
        double mx = mercX(status.target.longitude) + (p.x - width / 2.0) / size;
        double my = mercY(status.target.latitude) + (p.y - height / 2.0) / size;
        double lng = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }
}
