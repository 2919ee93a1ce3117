// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapStatusUpdate): a change of the map's camera.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    MapStatusUpdate() {
    }

    /** The status after this update, from the current status and the map view's size in pixels. */
    abstract MapStatus apply(MapStatus current, int width, int height);
}
