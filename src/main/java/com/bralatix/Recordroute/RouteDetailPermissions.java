/*
 * Runtime permission helpers for the route detail screen. Sharing needs phone-state permission:
 * requestPhoneState shares at once when it is held, and otherwise requests it with code 0.
 * requestLocation requests location with code 1 only when it is missing. handlePermissionResult
 * takes the activity's result with the same code, and either shares or reports denial for code 0,
 * or reports denial for code 1.
 */
package com.bralatix.Recordroute;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 针对RouteDetailActivity中需要获取权限的代码
 */
final class RouteDetailPermissions {

    /*   获取手机Phone状态权限相关  */
    private static final String[] readPhoneStatePermissions = new String[]{Manifest.permission.READ_PHONE_STATE};

    /**
     *  申请读取手机状态权限
     */
    static void requestPhoneState(RoutesDetailActivity detailActivity) {
        if (PermissionUtils.hasSelfPermissions(detailActivity, readPhoneStatePermissions)) {
            detailActivity.shareRoute();
        } else {
            // Request code 0 ties this request to case 0 in handlePermissionResult.
            ActivityCompat.requestPermissions(detailActivity, readPhoneStatePermissions, 0);
        }
    }

    /*  获取当前位置权限相关 */
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 申请获取位置权限
     */
    static void requestLocation(RoutesDetailActivity detailActivity) {
        if (!PermissionUtils.hasSelfPermissions(detailActivity, locationPermissions)) {
            ActivityCompat.requestPermissions(detailActivity, locationPermissions, 1);
        }
    }

    /**
     * 获取运行时权限后处理结果
     *
     * @param requestCode  权限code
     * @param grantResults 授权结果
     */
    static void handlePermissionResult(RoutesDetailActivity detailActivity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Reports denial when an app targeting below SDK 23 still lacks the permission, or
                // when any grantResults entry is not granted; for example, {GRANTED} with target
                // 23 or above goes on to share.
                if ((PermissionUtils.getTargetSdkVersion(detailActivity) < 23 && !PermissionUtils
                        .hasSelfPermissions(detailActivity, readPhoneStatePermissions))
                        || !PermissionUtils.verifyPermissions(grantResults)) {
                    detailActivity.onPhoneStatePermissionDenied();
                } else
                    detailActivity.shareRoute();
                break;
            case 1:
                if (PermissionUtils.getTargetSdkVersion(detailActivity) < 23 && !PermissionUtils.hasSelfPermissions
                        (detailActivity, locationPermissions)) {
                    detailActivity.onLocationPermissionDenied();
                } else if (!PermissionUtils.verifyPermissions(grantResults)) {
                    detailActivity.onLocationPermissionDenied();
                }
                break;
        }
    }
}
