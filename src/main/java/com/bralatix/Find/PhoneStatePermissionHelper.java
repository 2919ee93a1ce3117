/*
 * Gates sharing a task on the detail screen behind the phone-state permission. Sharing runs at
 * once when the permission is held; otherwise a request is made with code 0, and the result
 * callback either shares or reports denial.
 */
package com.bralatix.Find;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class PhoneStatePermissionHelper
{
    private static final String[] PERMISSIONS_READ_PHONE_STATE;
    
    static {
        PERMISSIONS_READ_PHONE_STATE = new String[] { "android.permission.READ_PHONE_STATE" };
    }
    
    static void shareTaskWithCheck(final EventsDetailActivity eventsDetailActivity) {
        if (PermissionUtils.hasSelfPermissions(eventsDetailActivity, PhoneStatePermissionHelper.PERMISSIONS_READ_PHONE_STATE)) {
            eventsDetailActivity.shareTask();
            return;
        }
        ActivityCompat.requestPermissions(eventsDetailActivity, PhoneStatePermissionHelper.PERMISSIONS_READ_PHONE_STATE, 0);
    }
    
    /**
     * Only request code 0, the code used by shareTaskWithCheck, is handled. For apps targeting
     * below M, the current permission state is checked directly before the grant array is trusted.
     */
    static void onRequestPermissionsResult(final EventsDetailActivity eventsDetailActivity, final int n, final int[] array) {
        if (n == 0) {
            if (PermissionUtils.getTargetSdkVersion(eventsDetailActivity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(eventsDetailActivity, PhoneStatePermissionHelper.PERMISSIONS_READ_PHONE_STATE)) {
                eventsDetailActivity.showPhoneStateDenied();
                return;
            }
            if (PermissionUtils.verifyPermissions(array)) {
                eventsDetailActivity.shareTask();
                return;
            }
            eventsDetailActivity.showPhoneStateDenied();
        }
    }
}
