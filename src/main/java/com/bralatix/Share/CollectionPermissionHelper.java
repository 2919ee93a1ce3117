package com.bralatix.Share;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * READ_PHONE_STATE for MyCollectionActivity (the share rows share out through ShareSDK): granted,
 * the adapter is set up; denied, the screen closes.
 */
final class CollectionPermissionHelper {
    private static final int REQUEST_PHONE_STATE = 0;
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};

    static void checkReadPhoneStatePermission(MyCollectionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.setupAdapter();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PHONE_STATE);
        }
    }

    static void handlePermissionResult(MyCollectionActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_PHONE_STATE) {
            return;
        }
        if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.onPhoneStatePermissionDenied();
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.setupAdapter();
        } else {
            activity.onPhoneStatePermissionDenied();
        }
    }
}
