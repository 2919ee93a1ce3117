// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode.ReverseGeoCodeOption): point -> address request.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
