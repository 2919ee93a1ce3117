/*
 * Requests fine location permission for the Baidu map screen and interprets the reply using the
 * PermissionUtils helpers. requestLocationPermission raises the system dialog with request code 0
 * only when the permission is missing. handlePermissionResult expects the activity's
 * onRequestPermissionsResult values, and for code 0 it calls showLocationDenied whenever the
 * permission ends up refused.
 */
package com.bralatix.Play.Geocode;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class GeoCodePermissions {
    private static final String[] locationPermissions = new String[]{
        Manifest.permission.ACCESS_FINE_LOCATION
    };

    static void requestLocationPermission(final GeoCodeBaiduActivity geoCodeBaiduActivity) {
        if (!PermissionUtils.hasSelfPermissions(geoCodeBaiduActivity, locationPermissions)) {
            ActivityCompat.requestPermissions(geoCodeBaiduActivity, locationPermissions, 0);
        }
    }

    static void handlePermissionResult(GeoCodeBaiduActivity geoCodeBaiduActivity, int requestCode, int grantResults[]) {
        switch (requestCode) {
            case 0:
                // For a target SDK below 23, the decision rests on the current permission state
                // instead of on grantResults.
                if (PermissionUtils.getTargetSdkVersion(geoCodeBaiduActivity) < 23  && !PermissionUtils.hasSelfPermissions(geoCodeBaiduActivity, locationPermissions)) {
                    geoCodeBaiduActivity.showLocationDenied();
                    return;
                }
                // When verifyPermissions accepts the results, the method returns quietly.
                // Otherwise the denial is shown.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    return;
                }
                geoCodeBaiduActivity.showLocationDenied();
                return;
        }
    }
}
