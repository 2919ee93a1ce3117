/*
 * Static helpers that make location lookup wait on the fine-location permission. requestLocation
 * starts the lookup at once when the permission is held, or else asks the system using request
 * code 0. handleLocationPermission must be given the permission result for that code; it then
 * either starts the lookup or reports denial to the activity, and it ignores other codes.
 */
package com.bralatix.Find;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class LocationPermissionHelper {

    /**
     * 所需的授权
     */
    private static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 检查权限，申请手机定位
     */
    static void requestLocation(EventsListBaiduFragmentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
            target.requestLocation();
        } else {
            ActivityCompat.requestPermissions(target, locationPermissions, 0);
        }
    }

    /**
     * 检查返回的权限，定位手机位置
     * @param requestCode Request Code
     * @param grantResults Grant Results
     */
    static void handleLocationPermission(EventsListBaiduFragmentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // For apps targeting below Android M, the outcome is judged by the permission
                // actually held, not by grantResults.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
                    target.onLocationPermissionDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                } else {
                    target.onLocationPermissionDenied();
                }
        }
    }
}
