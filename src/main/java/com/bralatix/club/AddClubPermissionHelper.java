/*
 * Guards the avatar picker with the camera and external-storage read permissions.
 * checkAndRequestPermissions opens the picker at once if both are held, and otherwise requests
 * them with request code 0. onPermissionsResult takes the result for that code and either opens
 * the picker or calls the activity's denial handler.
 */
package com.bralatix.club;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class AddClubPermissionHelper {
    private static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    static void checkAndRequestPermissions(AddClubActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.showPickerDialog();
        } else {
            ActivityCompat.requestPermissions(activity , PERMISSIONS, 0);
        }
    }

    static void onPermissionsResult(AddClubActivity activity, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 0:
                // If the grant results do not verify, both branches end in
                // onCameraPermissionDenied. If they do verify, the picker opens only when the
                // target SDK is M or higher or the permissions are actually held.
                if ((!PermissionUtils.verifyPermissions(grantResults) || PermissionUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.M || PermissionUtils.hasSelfPermissions(activity, PERMISSIONS))) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        activity.showPickerDialog();
                    } else {
                        activity.onCameraPermissionDenied();
                    }
                } else {
                    activity.onCameraPermissionDenied();
                }
            default:
                break;
        }
    }
}
