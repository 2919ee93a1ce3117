package com.bralatix.MyCars.FirmwareUpgrade;

import android.os.Build;
import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.bralatix.ble.R;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * Android 6.0权限请求助手
 */
final class PermissionHelper2 {
    /// 权限限定符
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 请求权限
     * @param activity 请求权限的Activity
     */
    static void requestPermissions(FirmwareUpgradeActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            // 当前系统允许访问SD卡，下载升级文件
            activity.downloadFirmware();
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }
    }

    /**
     * 在用户确认权限后
     * @param activity 请求权限的Activity
     * @param requestCode 请求代号
     * @param grantResults 权限结果代号
     */
    static void onPermissionResult(FirmwareUpgradeActivity activity, int requestCode, int[] grantResults) {
        // Check if the only required permission has been granted
        switch (requestCode) {
            case 0: {
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils
                        .hasSelfPermissions(activity, storagePermissions)) {
                    activity.onStoragePermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // if has SD permission, do something
                    activity.downloadFirmware();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                    // User selected the Never Ask Again Option Change settings in app settings manually
                    Toast.makeText(activity.getApplicationContext(), R.string.sd_permission_deny, Toast.LENGTH_SHORT).show();
                } else {
                    activity.onStoragePermissionDenied();
                }
            }
            break;
        }
    }
}
