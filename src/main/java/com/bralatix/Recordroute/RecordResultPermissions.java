/*
 * Requests fine location access for the record result screen and reacts to the answer, calling
 * showLocationDenied when access is refused.
 */
package com.bralatix.Recordroute;

import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class RecordResultPermissions {
    private static final String[] PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Asks only when the permission is missing. The answer arrives in the activity's
     * onRequestPermissionsResult with request code 0, which is the code handlePermissionResult
     * expects.
     */
    static void requestLocationPermission(RecordResultActivity activity) {
        if (!PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
    }

    static void handlePermissionResult(RecordResultActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {

            case 0:
                // For apps targeting below API 23 the grant array is not consulted; the current
                // permission state decides instead. Other request codes are ignored.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
                    activity.showLocationDenied();
                    break;
                }
                if (!PermissionUtils.verifyPermissions(grantResults)){
                    activity.showLocationDenied();

                }
                break;
            default:
                break;
        }
    }
}
