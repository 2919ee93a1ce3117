/*
 * Requests fine location permission for the map activity under request code 0 and turns the result
 * into a callback. A denial calls onLocationPermissionDenied, and a grant needs no further action.
 */
package com.bralatix.Recordroute;

import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class RecordPermissionHelper {
    private static final String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION"};

    RecordPermissionHelper() {
    }

    static void requestLocationPermission(RecordGoogleMapActivity target) {
        // The request is skipped when the permission is already held.
        if (!PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
            ActivityCompat.requestPermissions(target, locationPermissions, 0);
        }
    }

    static void onPermissionResult(RecordGoogleMapActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // For apps targeting below API 23, the held permission is checked directly instead
                // of the grant results.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
                    target.onLocationPermissionDenied();
                    return;
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    return;
                } else {
                    target.onLocationPermissionDenied();
                    return;
                }
            // Results for any other request code are ignored.
            default:
                return;
        }
    }
}
