package com.bralatix.module.School.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 权限帮助类
 */

@SuppressWarnings({"WeakerAccess","unused"})
final class SchoolClassPermissionHelper {

    // Despite the name, the only permission held here is READ_PHONE_STATE; both the check and the
    // request use this array.
    private static final String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_PHONE_STATE
    };


    // If the permission is already granted it shares at once. Otherwise it asks with request code
    // 0, and the answer arrives through onPermissionResult.
    static void requestPhonePermission(SchoolClassMainActivity obj) {
        if (PermissionUtils.hasSelfPermissions(obj, PERMISSION_STORAGE)) {
            obj.shareCourse();
        } else {
            ActivityCompat.requestPermissions(obj, PERMISSION_STORAGE, 0);
        }
    }

    // Only request code 0 is handled; any other code is ignored without any callback.
    static void onPermissionResult(SchoolClassMainActivity obj, int requestCode, int[] grantResults){
        switch (requestCode) {
            case 0:
                // Below target SDK 23 the grant array may report success even when the permission
                // is missing, so the actual permission state is checked first.
                if (PermissionUtils.getTargetSdkVersion(obj) < 23 && !PermissionUtils.hasSelfPermissions(obj, PERMISSION_STORAGE)) {
                    obj.showPhoneStatePermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    obj.shareCourse();
                } else {
                    obj.showPhoneStatePermissionDenied();
                }
                break;
        }
    }

}
