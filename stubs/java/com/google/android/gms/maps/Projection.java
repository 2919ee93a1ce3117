// Stand-in for Google Play services maps (com.google.android.gms.maps.Projection): screen <-> geographic points
// (Web Mercator, 256 px world at zoom 0).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng p) {
        double size = 256 * Math.pow(2, camera.zoom);
        double x = (mercX(p.longitude) - mercX(camera.target.longitude)) * size + width / 2.0;
        double y = (mercY(p.latitude) - mercY(camera.target.latitude)) * size + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        double size = 256 * Math.pow(2, camera.zoom);
        double mx = mercX(camera.target.longitude) + (p.x - width / 2.0) / size;
        double my = mercY(camera.target.latitude) + (p.y - height / 2.0) / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
    }
}
