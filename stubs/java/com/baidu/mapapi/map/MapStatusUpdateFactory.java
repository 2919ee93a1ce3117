// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapStatusUpdateFactory): builds camera changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate() {
            MapStatus apply(MapStatus c, int w, int h) {
                return new MapStatus(target, c.zoom);
            }
        };
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            MapStatus apply(MapStatus c, int w, int h) {
                return new MapStatus(status.target != null ? status.target : c.target,
                        status.zoom >= 0 ? Projection.clampZoom(status.zoom) : c.zoom);
            }
        };
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            MapStatus apply(MapStatus c, int w, int h) {
                return new MapStatus(c.target, Projection.clampZoom(zoom));
            }
        };
    }

    /** Centres on the bounds with the largest zoom at which they fit into the map view. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate() {
            MapStatus apply(MapStatus c, int w, int h) {
                if (bounds == null) {
                    return c;
                }
                return new MapStatus(bounds.getCenter(), Projection.fitZoom(bounds, w, h));
            }
        };
    }
}
