/*
 * Runs the product share only once reading the phone state is allowed, asking the system for that
 * permission when it is missing. checkPhoneStatePermission either shares at once or requests with
 * code 0. The page must pass its permission result to handlePermissionResult, which then shares or
 * calls the page's denial handler.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 权限判断帮助类
 */
final class CampusGoodDetailPermissionHelper
{
    private static final String[] phoneStatePermissions = new String[]
            {
                    Manifest.permission.READ_PHONE_STATE
            };

    /**
     * 已有手机状态读取权限时直接执行，否则向系统申请权限
     */
    static void checkPhoneStatePermission(CampusGoodDetailActvity activity)
    {
        if (PermissionUtils.hasSelfPermissions(activity, phoneStatePermissions))
        {
            activity.shareGood();
        }
        else
        {
            ActivityCompat.requestPermissions(activity, phoneStatePermissions, 0);
        }
    }

    /**
     * Only request code 0 is handled. When the target SDK is below 23, the actual permission state
     * decides and the grant array is not consulted.
     */
    static void handlePermissionResult(CampusGoodDetailActvity activity, int requestCode, int[] grantResults)
    {
        switch (requestCode)
        {
            case 0:
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions(activity, phoneStatePermissions))
                {
                    activity.onPhoneStateDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults))
                {
                    activity.shareGood();
                    return;
                } else
                {
                    activity.onPhoneStateDenied();
                    break;
                }
        }
    }
}
