/*
 * Gates the media chooser of CampDialogActivity behind the camera and phone state permissions.
 * checkPermissions shows the chooser at once when both are held and otherwise requests them under
 * code 0. onPermissionsResult, fed from the activity's permission callback, ends that flow with
 * either the chooser or the denied notice.
 */
package com.bralatix.module.go.camp;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class CameraPermissionHelper {
    private static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE"};

    static void checkPermissions(CampDialogActivity activity)
    {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.showMediaChooser();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
    }

    static void onPermissionsResult(CampDialogActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // For apps targeting below API 23 the grant array is not relied on; the held
                // permissions are checked again directly instead.
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
                    activity.showPermissionDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.showMediaChooser();
                } else {
                    activity.showPermissionDenied();
                }
                return;

            default:
                return;
        }
    }
}
