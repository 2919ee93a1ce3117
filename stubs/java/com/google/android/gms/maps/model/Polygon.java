// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Polygon): an area on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Object> owner;
    private final List<LatLng> points;
    private final int fillColor, strokeColor;
    private final float strokeWidth;

    Polygon(List<Object> owner, PolygonOptions o) {
        this.owner = owner;
        points = new ArrayList<>(o.points);
        fillColor = o.fillColor;
        strokeColor = o.strokeColor;
        strokeWidth = o.strokeWidth;
    }

    public void remove() {
        owner.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
