/*
 * Runtime permission helpers for the finished-route screen. Adding a picture needs camera and
 * storage-read permission: requestCameraAndStorage opens the add-picture dialog at once when both
 * are held, and otherwise requests them with code 0. requestLocation asks for location with code 1
 * only when it is missing. handlePermissionResult, fed the activity's result, opens the dialog or
 * reports camera denial for code 0, and only reports denial for code 1.
 */
package com.bralatix.Recordroute;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 针对RouteFinishDetailActivity中需要获取权限的代码
 */
final class RouteFinishPermissions {
    /* 读取照相机和本地存手机权限相关 */
    private static final String[] cameraAndStoragePermissions = new String[]{Manifest.permission.CAMERA, Manifest
            .permission.READ_EXTERNAL_STORAGE};

    /**
     * 申请照相机和读写手机存储权限
     */
    static void requestCameraAndStorage(RouteFinishDetailActivity detailActivity) {
        // Both listed permissions must be held to skip the request; holding only the camera
        // permission still triggers it.
        if (PermissionUtils.hasSelfPermissions(detailActivity, cameraAndStoragePermissions)) {
            detailActivity.showAddPicDialog();
        } else {
            ActivityCompat.requestPermissions(detailActivity, cameraAndStoragePermissions, 0);
        }
    }

    /*  获取当前位置权限相关 */
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 申请获取位置权限
     */
    static void requestLocation(RouteFinishDetailActivity detailActivity) {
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
    static void handlePermissionResult(RouteFinishDetailActivity detailActivity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // With two permissions, both grantResults entries must be granted; for example,
                // {GRANTED, DENIED} reports denial. An app targeting below SDK 23 is also checked
                // directly for both permissions.
                if ((PermissionUtils.getTargetSdkVersion(detailActivity) < 23 && !PermissionUtils
                        .hasSelfPermissions(detailActivity, cameraAndStoragePermissions))
                        || !PermissionUtils.verifyPermissions(grantResults)) {
                    detailActivity.onCameraPermissionDenied();
                } else
                    detailActivity.showAddPicDialog();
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
