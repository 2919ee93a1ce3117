/*
 * Requests fine location permission for NearbyActivity with request code 0. When the result for
 * code 0 returns, it calls onLocationDenied on the activity if the permission was not granted.
 */
package com.bralatix.Play;

import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class NearbyPermissionHelper {
    private static final String[] locationPermissions;

    NearbyPermissionHelper() {
    }

    static {
        locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    }

    static void requestLocationPermission(NearbyActivity target) {
        // The request is skipped when the permission is already held, so no result callback
        // follows in that case.
        if (!PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
            ActivityCompat.requestPermissions(target, locationPermissions, 0);
        }
    }

    static void handlePermissionResult(NearbyActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Below target SDK 23 the permission is checked directly. From 23 on, every entry
                // of grantResults must be granted.
                if (PermissionUtils.getTargetSdkVersion(target) < 23
                        && !PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
                    target.onLocationDenied();
                    return;
                }
                if (!PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationDenied();
                }
                return;
            default:
                return;
        }
    }
}
