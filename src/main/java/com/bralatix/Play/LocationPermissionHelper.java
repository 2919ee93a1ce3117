/*
 * Gates the nearby screen's location start behind the fine location runtime permission.
 * requestLocationPermission either starts location at once or asks the system. onPermissionResult
 * handles the answer for the same request code and then either starts location or calls the
 * fragment's onLocationDenied.
 */
package com.bralatix.Play;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 负责动态的请求定位服务相关权限
 */
final class LocationPermissionHelper
{
    // 定位所需权限
    private static final String[] PERMISSIONS = { "android.permission.ACCESS_FINE_LOCATION" };

    /**
     * 检查是否有权限访问定位服务。如果有，那么就启动定位服务；如果没有，就询问用户是否授予权限
     *
     * @param target 界面fragment
     */
    static void requestLocationPermission(NearbyFragment target)
    {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSIONS))
        {
            // 有权限，启动地位服务
            NearbyFragment.startLocation();
        }
        else
        {
            // Request code 0 must match the only case onPermissionResult acts on; the answer comes
            // back asynchronously.
            target.requestPermissions(PERMISSIONS, 0);
        }
    }

    /**
     * 处理权限请求结果的回调
     *
     * @param target       界面fragment
     * @param requestCode  权限请求码
     * @param grantResults 授权结果
     */
    static void onPermissionResult(NearbyFragment target, int requestCode, int[] grantResults)
    {
        switch (requestCode)
        {
            case 0:
                // With a target SDK below 23 the live permission state is checked first, so a
                // missing permission counts as denied whatever the grant array says.
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23) &&
                        (!PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSIONS)))
                {
                    target.onLocationDenied();
                }
                else if (PermissionUtils.verifyPermissions(grantResults))
                {
                    // 如果有权限,那么就开始定位服务
                    NearbyFragment.startLocation();
                }
                else
                {
                    target.onLocationDenied();
                }
        }
    }
}
