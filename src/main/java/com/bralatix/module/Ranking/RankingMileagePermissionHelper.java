/*
 * Runs the location lookup only when ACCESS_FINE_LOCATION is granted. checkAndRequestLocation
 * locates the user at once if the permission is held, and otherwise asks for it with request code
 * 0. The fragment's permission result callback must pass its results to onPermissionResult to
 * finish the flow.
 */
package com.bralatix.module.Ranking;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class RankingMileagePermissionHelper {
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION"};

    static void checkAndRequestLocation(RankingMileageFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSIONS)) {
            target.locateUser();
        } else {
            target.requestPermissions(PERMISSIONS, 0);
        }
    }

    static void onPermissionResult(RankingMileageFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Below target SDK 23 the grant results are not used; the permission is checked
                // again directly, and the user is reported as denied if it is still missing.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSIONS)) {
                    RankingMileageFragment.onLocationDenied();
                    return;
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locateUser();
                    return;
                } else {
                    RankingMileageFragment.onLocationDenied();
                    return;
                }
            // Other request codes are ignored.
            default:
                return;
        }
    }
}
