/*
 * Requests fine-location permission for RecordActivity under request code 0. When the result for
 * that code arrives, it calls the activity's onLocationPermissionDenied if the permission was not
 * granted. Results for other codes are ignored, and a grant triggers nothing here.
 */
package com.bralatix.Recordroute;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class LocationPermissionHelper {

    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    static void requestLocationPermission(RecordActivity activity) {
        // No request is made when the permission is already held.
        if (!PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
            ActivityCompat.requestPermissions(activity, locationPermissions, 0);
        }
    }

    static void onPermissionsResult(RecordActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:

                // Below target SDK 23, the permission is checked directly instead of relying on
                // grantResults.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
                    activity.onLocationPermissionDenied();
                    return;
                }

                if (!PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onLocationPermissionDenied();
                }
                return;
            default:

        }
    }
}
