/*
 * Gates MyActivityFragment's location request behind the fine location permission.
 * requestLocationPermission either starts location at once or asks for the permission with request
 * code 0. onRequestPermissionsResult routes the answer for that code to requestLocation or
 * onLocationPermissionDenied; other codes are ignored.
 */
package com.bralatix.module.Activity;

import android.Manifest;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class LocationPermissionHelper
{
    private static final String[] LOCATION_PERMISSIONS =
        {
            Manifest.permission.ACCESS_FINE_LOCATION
        };

    static void requestLocationPermission(MyActivityFragment fragment)
    {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), LOCATION_PERMISSIONS)) {
            fragment.requestLocation();
        } else {
            // 没有权限，在这里进行权限的申请
            fragment.requestPermissions(LOCATION_PERMISSIONS, 0);
        }
    }

    static void onRequestPermissionsResult(MyActivityFragment fragment, int requestCode, int[] grantResults)
    {
        switch (requestCode) {
            case 0:
                // When the target SDK is below 23, the current permission state is checked
                // directly instead of the grant results, and a missing permission ends in denial.
                if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < 23
                        && !PermissionUtils.hasSelfPermissions(fragment.getActivity(), LOCATION_PERMISSIONS)) {
                    // targetSdk 低于 23 且实际没有权限
                    fragment.onLocationPermissionDenied();
                    return;
                }
                // verifyPermissions needs all results to be granted before location starts;
                // anything else is treated as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // 同意了权限
                    fragment.requestLocation();
                } else {
                    fragment.onLocationPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
