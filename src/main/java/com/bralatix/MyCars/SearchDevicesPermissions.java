/*
 * Location-permission flow for SearchDevicesActivity, using request code 0 throughout.
 * requestLocationPermission starts scanning at once when the location permissions are held. It
 * shows the activity's rationale when the system suggests one, and otherwise asks the system
 * directly. handlePermissionResult then starts scanning or reports denial, and the rationale
 * callback lets the activity proceed with or cancel the request.
 */
package com.bralatix.MyCars;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import org.jokar.permissiondispatcher.library.PermissionRequest;
import org.jokar.permissiondispatcher.library.PermissionUtils;

final class SearchDevicesPermissions {
    /**
     * Both permissions are checked and requested as one set.
     */
    private static final String[] permissions = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    
    static void requestLocationPermission(SearchDevicesActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.startLocationScan();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.showRationale(new PermissionRequestCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, 0);
        }
    }

    static void handlePermissionResult(SearchDevicesActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // For apps targeting below M, permissions that are still not held count as denied
                // whatever grantResults says.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, permissions)) {
                    target.onLocationPermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startLocationScan();
                } else {
                    target.onLocationPermissionDenied();
                }
                break;
            // Results for any other request code are ignored.
            default:
                break;
        }
    }
    
    static final class PermissionRequestCallback implements PermissionRequest {
        /**
         * The weak reference lets the activity be collected while the rationale is pending;
         * proceed and cancel do nothing once it is gone.
         */
        private final WeakReference<SearchDevicesActivity> activityRef;

        private PermissionRequestCallback(SearchDevicesActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        public final void proceed() {
            SearchDevicesActivity target = activityRef.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, permissions, 0);
            }
        }

        public final void cancel() {
            SearchDevicesActivity target = activityRef.get();
            if (target != null) {
                target.onLocationPermissionDenied();
            }
        }
    }
}
