/*
 * Makes adapter setup wait for the phone state permission. If the permission is already held, the
 * activity's initAdapter runs at once; otherwise the system prompt is requested.
 * onPermissionResult, given the request code and grant results, then calls either initAdapter or
 * onPhoneStatePermissionDenied.
 */
package com.bralatix.Share;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 读取手机状态权限的请求与结果处理
 */
final class TopicPermissionHelper {
    /**
     * Request code 0; onPermissionResult ignores results with any other code.
     */
    private static final int REQUEST_PHONE_STATE = 0;
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    static void requestPermissionsIfNeeded(TopicActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.initAdapter();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PHONE_STATE);
        }
    }

    static void onPermissionResult(TopicActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_STATE: {
                // For apps targeting below Android 6.0, the live permission state is checked
                // first; if the permission is missing, the denial path runs without looking at
                // grantResults.
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
                    activity.onPhoneStatePermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.initAdapter();
                } else {
                    activity.onPhoneStatePermissionDenied();
                }
            }
        }
    }
}
