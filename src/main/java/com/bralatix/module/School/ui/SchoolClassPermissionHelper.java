/*
 * Gates course sharing in SchoolClassMainActivity behind the READ_PHONE_STATE permission.
 * requestPhonePermission shares at once if the permission is held, and otherwise requests it with
 * request code 0. onPermissionResult handles the reply to that code: it shares on a grant and
 * shows the denial message otherwise.
 */
package com.bralatix.module.School.ui;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 权限帮助类
 */

@SuppressWarnings({"WeakerAccess","unused"})
final class SchoolClassPermissionHelper {

    // The single permission that both methods check and request.
    private static final String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_PHONE_STATE
    };


    static void requestPhonePermission(SchoolClassMainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_STORAGE)) {
            activity.shareCourse();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_STORAGE, 0);
        }
    }

    static void onPermissionResult(SchoolClassMainActivity activity, int requestCode, int[] grantResults){
        // Only request code 0, the code sent by requestPhonePermission, is handled. Any other code
        // is ignored.
        switch (requestCode) {
            case 0:
                // When the app targets an SDK below M, the permission is checked again directly
                // instead of trusting grantResults. If it is not held, the denial message is shown
                // and nothing is shared.
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, PERMISSION_STORAGE)) {
                    activity.showPhoneStatePermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.shareCourse();
                } else {
                    activity.showPhoneStatePermissionDenied();
                }
                break;
        }
    }

}
