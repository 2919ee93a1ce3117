/*
 * Runs the runtime-permission flow for UserInfoActivity's storage and camera access. Each request
 * method calls the granted callback at once when the permission is already held; otherwise it asks
 * the system, using request code 0 for storage or 1 for camera. The activity must forward its
 * permission results to handlePermissionResult, which maps the code back to the matching granted
 * or denied callback.
 */
package com.bralatix.MyInformation.useralbum;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class PermissionHelper2 {

    /**
     * Only read access to external storage is in this set.
     */
    private static final String[] storagePermissions      = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                         };
    private static final String[] cameraPermissions      = new String[]{Manifest.permission.CAMERA};

    /**
     * 请求存储权限
     */
    static void requestStoragePermission(UserInfoActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.onStoragePermissionGranted();
            return;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult with code 0 and is
        // acted on only once it is passed to handlePermissionResult.
        ActivityCompat.requestPermissions(activity, storagePermissions, 0);
    }

    /**
     * 申请照相权限
     */
    static void requestCameraPermission(UserInfoActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.onCameraPermissionGranted();
            return;
        }
        ActivityCompat.requestPermissions(activity, cameraPermissions, 1);
    }

    static void handlePermissionResult(UserInfoActivity activity, int requestCode, int[] grantResults) {
        // Request codes other than 0 and 1 fall through the switch with no callback at all.
        switch (requestCode) {
            case 0://表示请求存储权限
                // When the target SDK is below 23, the current permission state is checked
                // directly instead of grantResults, and a missing permission counts as denied.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions(activity,
                                                                                                             storagePermissions)) {
                    activity.onStoragePermissionDenied();
                    return;
                }
                // Only when verifyPermissions accepts grantResults does the granted callback run;
                // every other outcome leads to the denied callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onStoragePermissionGranted();
                } else {
                    activity.onStoragePermissionDenied();
                }
                break;
            case 1://表示请求照相权限
                // Same below-23 check as the storage branch, applied to the camera permission.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions(activity,
                                                                                                             cameraPermissions)) {
                    activity.onCameraPermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onCameraPermissionGranted();
                } else {
                    activity.onCameraPermissionDenied();
                }
                break;

        }
    }
}
