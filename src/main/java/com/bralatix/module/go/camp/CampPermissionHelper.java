/*
 * Gates the camp image picker behind the camera and external storage read permissions.
 * checkPermissions opens the image source dialog at once when both are held; otherwise it asks for
 * them with request code 0. The activity must forward its permission result to onPermissionResult,
 * which then opens the dialog or shows the denial message.
 */
package com.bralatix.module.go.camp;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 创建战队界面权限的帮助类
 */
final class CampPermissionHelper {

    private static final String[] permissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void checkPermissions(AddCampActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.showImageSourceDialog();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }

    static void onPermissionResult(AddCampActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // For a target SDK below M, the held permissions are checked directly instead of
                // relying on grantResults, and any missing one shows the denial message.
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, permissions)) {
                    activity.showCameraPermissionDenied();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.showImageSourceDialog();
                } else {
                    activity.showCameraPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
