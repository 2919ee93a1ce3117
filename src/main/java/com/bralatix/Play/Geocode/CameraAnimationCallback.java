/*
 * Tells the activity when a programmatic camera animation has ended by writing its shared
 * animating flag: false when the animation finishes, true when it is cancelled.
 */
package com.bralatix.Play.Geocode;

import com.google.android.gms.maps.GoogleMap;

final class CameraAnimationCallback implements GoogleMap.CancelableCallback {
    private GeoCodeGoogleActivity activity;

    CameraAnimationCallback(GeoCodeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.animating = false;
    }

    @Override
    public final void onCancel() {
        activity.animating = true;
    }
}
