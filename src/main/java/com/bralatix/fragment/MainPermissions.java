/*
 * Runtime permission requests for the main activity and the handling of their results. Request
 * codes tie the two together: 1 covers storage, audio and camera, 2 covers location, and 0 is
 * handled for fine location, where a grant opens the game loading screen. Each request first
 * checks whether the permissions are already held. Location can show a rationale first, and its
 * callback either repeats the request with code 2 or reports the denial.
 */
package com.bralatix.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import com.bralatix.ble.R;
import com.bralatix.module.go.GameLoadingActivity;

import java.lang.ref.WeakReference;

import org.jokar.permissiondispatcher.library.PermissionRequest;
import org.jokar.permissiondispatcher.library.PermissionUtils;

final class MainPermissions {
    private static final String[] fineLocationPermission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String[] storagePermissions = new String[]
        {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private static final String[] locationPermissions = new String[]
        {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 动态权限 申请存储权限
     */
    static void requestStoragePermissions(MainActivity activity) {
        // 验证是否许可权限；
        if (!PermissionUtils.hasSelfPermissions(activity, storagePermissions))
            // 申请权限；
            ActivityCompat.requestPermissions(activity, storagePermissions, 1);
    }

    /**
     * 动态权限 申请地址信息的权限
     */
    static void requestLocationPermissions(MainActivity activity) {
        // If both location permissions are already held, the code goes straight to the location
        // check and scan without asking.
        if (PermissionUtils.hasSelfPermissions(activity, locationPermissions))
            activity.checkLocationAndScan();
        else {
            // When a rationale is due, the activity explains first and PermissionRequestCallback
            // then proceeds or cancels; otherwise the system dialog is requested at once.
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions))
                activity.showLocationRationale(new PermissionRequestCallback(activity));
            else
                ActivityCompat.requestPermissions(activity, locationPermissions, 2);
        }
    }

    /**
     * 动态权限 结果回调
     */
    static void onRequestPermissionsResult(MainActivity activity, int requestCode,
                                           int[] permissionCodes) {
        switch (requestCode) {
            case 0:
                // With a target SDK below 23, the result depends on whether the permission is
                // actually held; otherwise it depends on the grant results passed in.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23
                        && !PermissionUtils.hasSelfPermissions(activity, fineLocationPermission)) {
                    activity.onLocationPermissionDenied();
                } else {
                    // A verified grant slides in the game loading screen; any other result reports
                    // the denial.
                    if (PermissionUtils.verifyPermissions(permissionCodes)) {
                        activity.startActivity(new Intent(activity, GameLoadingActivity.class));
                        activity.overridePendingTransition(R.anim.slide_bottom_in,
                                R.anim.slide_null);
                    } else {
                        activity.onLocationPermissionDenied();
                    }
                }
                break;
            case 1:
                if (PermissionUtils.getTargetSdkVersion(activity) < 23
                        && !PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
                    activity.onStoragePermissionDenied();
                } else {
                    // For storage only a denial is acted on; a grant needs no further step here.
                    if (!PermissionUtils.verifyPermissions(permissionCodes))
                        activity.onStoragePermissionDenied();
                }
                break;
            case 2:
                if (PermissionUtils.getTargetSdkVersion(activity) < 23
                        && !PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
                    activity.showLocationDeniedToast();
                } else {
                    if (PermissionUtils.verifyPermissions(permissionCodes))
                        activity.checkLocationAndScan();
                    else
                        activity.showLocationDeniedToast();
                }
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending rationale does not keep a finished activity alive;
     * once the activity has been collected, proceed and cancel do nothing.
     */
    static final class PermissionRequestCallback implements PermissionRequest {
        private final WeakReference<MainActivity> activityRef;

        private PermissionRequestCallback(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void proceed() {
            MainActivity activity = activityRef.get();
            if (activity != null)
                ActivityCompat.requestPermissions(activity, locationPermissions, 2);
        }

        @Override
        public final void cancel() {
            MainActivity activity = activityRef.get();
            if (activity != null)
                activity.showLocationDeniedToast();
        }
    }
}
