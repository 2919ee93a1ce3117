/*
 * Makes RobotActivity's storage task wait for the external-storage read and write permissions.
 * requestStoragePermission starts the task at once when both are held, and otherwise requests them
 * with request code 0. handleStoragePermissionResult takes the answer for that code and starts the
 * task on a grant. If the user asked not to be prompted again, it finishes the activity with a
 * toast; otherwise it calls onStoragePermissionDenied.
 */
package com.bralatix.module.Robot;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.bralatix.ble.R;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 存储权限申请
 */

final class RobotStoragePermissionHelper {

    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    static void requestStoragePermission(RobotActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            RobotActivity.startStorageTask();
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }
    }

    //requestCode 请求码,grantResults 授权结果数组,允许或未允许
    static void handleStoragePermissionResult(RobotActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Below target SDK 23 the live permission check decides instead of grantResults,
                // and missing permissions go straight to onStoragePermissionDenied.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
                    activity.onStoragePermissionDenied();
                    return;
                }
                // Both requested permissions must be granted before the task starts.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    RobotActivity.startStorageTask();
                } else {
                    // False after a denial means the system will not show the prompt again, so the
                    // screen closes instead of asking later.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                        Toast.makeText(activity.getApplicationContext(), R.string.robot_SD_permission_deny, Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else {
                        activity.onStoragePermissionDenied();
                    }
                }
                break;
            default:
                break;
        }

    }
}
