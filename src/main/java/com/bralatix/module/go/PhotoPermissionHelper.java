/*
 * Checks for and requests the camera and external storage read permissions for the note dialogue
 * screen. The outcome is reported through the activity's onPhotoPermissionGranted or
 * onPhotoPermissionDenied. requestCameraPermission asks the system with request code 0. The
 * activity's permission result must then be passed to handlePermissionResult to finish the flow.
 */
package com.bralatix.module.go;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class PhotoPermissionHelper {

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void requestCameraPermission(GameNoteDialogueActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.onPhotoPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
    }

    static void handlePermissionResult(GameNoteDialogueActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // For apps targeting below API level 23, the current permission state is checked
                // directly instead of relying on grantResults, and a permission still missing
                // means denied.
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
                    activity.onPhotoPermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPhotoPermissionGranted();
                    return;
                } else {
                    activity.onPhotoPermissionDenied();
                    return;
                }
            default:
                break;
        }
    }

}
