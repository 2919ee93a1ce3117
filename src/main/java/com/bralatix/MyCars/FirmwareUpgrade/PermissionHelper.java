/*
 * Checks storage permission for the V8 upgrade screen and starts the upgrade once it is held,
 * using request code 0 for the system prompt.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.os.Build;
import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.bralatix.ble.R;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * @description:动态权限申请
 */

final class PermissionHelper {
    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    static void requestPermissions(FirmwareUpgradeForV8Activity target) {
        // If already granted, the upgrade starts at once with no prompt; otherwise the answer
        // comes back through onPermissionResult.
        if (PermissionUtils.hasSelfPermissions(target, permissions)) { target.startUpgrade();
        } else {
            ActivityCompat.requestPermissions(target, permissions, 0);
        }
    }

    static void onPermissionResult(FirmwareUpgradeForV8Activity target, int requestCode, int[] grantResults) {
        // Other request codes are ignored.
        switch (requestCode) {
            case 0:
                // For apps targeting below API 23 the grant array is not consulted, and a missing
                // permission is simply reported as denied.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, permissions)) {
                    target.showPermissionDenied(); return;
                }
                // A grant starts the upgrade. A denial with no rationale to show gives a short
                // toast, and any other denial gives the long one from showPermissionDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) { target.startUpgrade();
                }else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        target, permissions)) { Toast.makeText(target.getApplicationContext(),
                        R.string.sd_permission_deny, Toast.LENGTH_SHORT).show();
                } else {
                    target.showPermissionDenied();
                }break;}}
}
