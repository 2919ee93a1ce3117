/*
 * Gates the club screen's add menu behind the camera and phone-state permissions. checkPermissions
 * shows the menu when both permissions are already held and otherwise requests them with request
 * code 0. handlePermissionResult then turns the result for code 0 into either the menu or the
 * activity's permission-denied notice.
 */
package com.bralatix.club;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 权限帮助类
 */
final class ClubPermissionHelper {
    private static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE"};

    static void checkPermissions(ClubDialogActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.showAddMenu();
        } else {
            // The answer arrives through the activity's permission callback, which is expected to
            // pass it to handlePermissionResult with this same code, 0.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
    }

    static void handlePermissionResult(ClubDialogActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // For apps targeting below Android M, the grant array is not relied on. The
                // permissions are checked again directly, and if either is missing the user is
                // told they were denied.
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
                    activity.showPermissionDenied();
                    return;
                }
                // Every entry in grantResults must be granted. An empty array is decided by
                // PermissionUtils.verifyPermissions.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.showAddMenu();
                } else {
                    activity.showPermissionDenied();
                }
                return;
            }
        }
    }
}
