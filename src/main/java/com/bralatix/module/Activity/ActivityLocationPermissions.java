/*
 * Checks and requests fine location permission for ActivityFragment using request code 0.
 * requestLocationPermission starts locating at once when the permission is held, and otherwise
 * asks the system. The fragment must pass its permission result into onRequestPermissionsResult.
 * That method starts locating when the permission is granted and calls onLocationDenied in every
 * other case.
 */
package com.bralatix.module.Activity;

import android.Manifest;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 活动定位权限请求
 */
final class ActivityLocationPermissions {
    /* 精确定位权限 */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 申请位置服务权限
     *
     * @param fragment 发起申请的Fragment
     */
    static void requestLocationPermission(ActivityFragment fragment) {
        // Tested against the host activity, because the fragment itself is not a Context.
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), locationPermissions)) {
            /* 已经获取当前位置权限 */
            fragment.startLocation();
        } else {
            /* 没有定位权限即向系统申请 */
            fragment.requestPermissions(locationPermissions, 0);
        }
    }

    /**
     * 请求权限返回结果回调
     *
     * @param fragment       Fragment对象
     * @param requestCode    请求权限代码
     * @param grantResults   权限申请结果
     */
    static void onRequestPermissionsResult(ActivityFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // When the target SDK is below 23, the current permission state decides, not
                // grantResults.
                if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < 23 &&
                        !PermissionUtils.hasSelfPermissions(fragment.getActivity(), locationPermissions)) {
                    /* targetSdkVersion小于23且没有定位权限，则提示定位权限被拒绝 */
                    fragment.onLocationDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    /* 权限申请成功则开始定位 */
                    fragment.startLocation();
                } else {
                    /* 权限申请失败则提示定位权限被拒绝 */
                    fragment.onLocationDenied();
                }
                break;
            // Results for other request codes are ignored, so only code 0 ever starts locating
            // here.
            default:
                break;
        }
    }
}
