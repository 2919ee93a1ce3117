/*
 * Lets map camera moves start a new search (mode 1, no argument) through the activity's shared
 * animating flag, which is also written by the click listener and the animation callback.
 */
package com.bralatix.Play.Geocode;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

final class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
    private GeoCodeGoogleActivity activity;

    CameraChangeListener(GeoCodeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraChange(CameraPosition cameraPosition) {
        // A false flag skips the search for one camera move and then re-arms it. The flag is false
        // before and after a result-click animation.
        if (activity.animating) {
            activity.search(1, null);
        } else {
            activity.animating = true;
        }
    }
}
