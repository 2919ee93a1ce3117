/*
 * Puts the avatar picker of CoachApplicationActivity behind the camera and external-storage-read
 * permissions. requestCameraPermissions shows the pick dialog at once when both permissions are
 * held, and otherwise asks for them with request code 0. The activity must forward its permission
 * result to onPermissionsResult, which either shows the picker or calls onCameraPermissionDenied.
 */
package com.bralatix.MyInformation.IamCoach;

import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class CameraPermissionHelper {
    private static final String[] permissions = new String[]{"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE"};

    static void requestCameraPermissions(CoachApplicationActivity activity) {
        if(PermissionUtils.hasSelfPermissions(activity,permissions)) {
            activity.showPickDialog();
        } else {
            ActivityCompat.requestPermissions(activity,permissions,0);
        }
    }

    static void onPermissionsResult(CoachApplicationActivity activity, int requestCode, int[] grantResult) {
        switch (requestCode) {
            case 0:
            {
                // For apps targeting below API 23, the held permissions are checked directly
                // instead of relying on the grant array.
                if (PermissionUtils.getTargetSdkVersion(activity)<23&&!PermissionUtils.hasSelfPermissions(activity,permissions)) {
                    activity.onCameraPermissionDenied();
                } else if (PermissionUtils.verifyPermissions(grantResult)) {
                    activity.showPickDialog();
                } else {
                    activity.onCameraPermissionDenied();
                }
            }
            break;
            default:
                break;
        }
    }
}
