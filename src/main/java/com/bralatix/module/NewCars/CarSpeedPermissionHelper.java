/*
 * Checks and requests the storage-read and camera permissions for CarSpeedFragment, then routes
 * the outcome to `openCamera()` or `cameraPermissionDenied()`.
 */
package com.bralatix.module.NewCars;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 权限检查并申请
 */

final class CarSpeedPermissionHelper {

    /**
     * Both permissions are requested together under request code 0. `onPermissionResult` handles
     * only that code.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};

    /**
     * 权限检查并申请
     */
    static void checkAndRequestPermissions(CarSpeedFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), PERMISSIONS)) {
            fragment.openCamera();
        } else {
            fragment.requestPermissions(PERMISSIONS, 0);
        }
    }

    /**
     * 权限回调
     */
    static void onPermissionResult(CarSpeedFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // For apps targeting an SDK below 23, the grant array is not relied on. The
                // current permission state is re-checked instead, and a missing permission counts
                // as denied.
                if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions
                        (fragment.getActivity(), PERMISSIONS)) {
                    fragment.cameraPermissionDenied();
                    return;
                }

                // The camera opens only if every entry in `grantResults` is granted. Any denial
                // goes to `cameraPermissionDenied()`.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openCamera();
                } else {
                    fragment.cameraPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

}
