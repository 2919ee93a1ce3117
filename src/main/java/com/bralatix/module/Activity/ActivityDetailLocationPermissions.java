/*
 * Gates location lookups for the detail screen on the fine-location permission.
 * requestLocationPermission either calls requestLocation at once or asks the system using request
 * code 0. handleLocationPermissionResult is fed from the screen's permission callback and turns
 * the answer for that code into requestLocation or onLocationDenied.
 */
package com.bralatix.module.Activity;

import android.Manifest;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 定位权限
 */
final class ActivityDetailLocationPermissions {


    private static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    static void requestLocationPermission(ActivityDetailActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
            activity.requestLocation();
        } else {
            ActivityCompat.requestPermissions(activity, locationPermissions, 0);
        }
    }

    static void handleLocationPermissionResult(ActivityDetailActivity activity, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // For apps targeting below M, the permission is checked directly, and if it is
                // absent the result counts as denied without reading grantResults.
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
                    activity.onLocationDenied();
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        activity.requestLocation();
                    } else {
                        activity.onLocationDenied();
                    }
                }
                break;
        }
    }
}
