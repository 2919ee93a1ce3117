// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker): a point item on a GoogleMap.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public final class Marker {
    private final String id;
    private final List<Object> owner;
    LatLng position;
    BitmapDescriptor icon;
    String title;

    Marker(String id, List<Object> owner, MarkerOptions o) {
        this.id = id;
        this.owner = owner;
        position = o.position;
        icon = o.icon;
        title = o.title;
    }

    public String getId() {
        return id;
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether the icon, placed at the marker's screen point, covers (x, y). Used by the map view for taps. */
    public static boolean covers(Marker m, Context context, int px, int py, int x, int y) {
        Bitmap b = m.icon != null ? m.icon.bitmap(context) : null;
        int w = b != null ? b.getWidth() : 48, h = b != null ? b.getHeight() : 48;
        int left = px - w / 2, top = py - h;
        return x >= left && x < left + w && y >= top && y < top + h;
    }
}
