/*
 * Checks and requests the fine location, coarse location and phone state permissions for
 * FindFragment, using request code 0. The outcome goes to checkLocationAndStart when all are
 * granted, or to onLocationPermissionDenied otherwise.
 */
package com.bralatix.Find;

import android.Manifest;
import android.os.Build;
import android.support.annotation.NonNull;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class FindPermissions {

    // 定位及电话状态权限
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    static void requestLocationPermissions(final FindFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), PERMISSIONS)) {
            fragment.checkLocationAndStart();//具有权限
        }
        else {
            // The answer comes back with request code 0, the only code handlePermissionResult acts
            // on.
            fragment.requestPermissions(PERMISSIONS, 0);
        }
    }

    // 处理权限请求结果
    static void handlePermissionResult(FindFragment fragment, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // When the app targets an SDK below M, the permissions actually held are checked
                // instead of relying on grantResults alone.
                if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(fragment.getActivity(), PERMISSIONS)) {
                    fragment.onLocationPermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.checkLocationAndStart();
                }
                else {
                    fragment.onLocationPermissionDenied();
                }
                break;
        }
    }

}
