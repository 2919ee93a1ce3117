// Stand-in for Google Play services maps (com.google.android.gms.maps.UiSettings): control switches of a map.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean rotateGestures = true, zoomGestures = true, scrollGestures = true, tiltGestures = true;
    boolean zoomControls, compass = true, mapToolbar = true, myLocationButton = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        rotateGestures = zoomGestures = scrollGestures = tiltGestures = enabled;
    }
}
