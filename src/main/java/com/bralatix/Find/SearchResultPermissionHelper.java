/*
 * Handles the READ_PHONE_STATE runtime permission for SearchResultFragment.
 * requestPhoneStatePermission creates the adapter at once when the permission is held, and
 * otherwise asks for it with request code 0. handlePermissionResult later sends the answer to
 * setupAdapter or onPhoneStatePermissionDenied. The fragment must forward
 * onRequestPermissionsResult here, or a first-time grant never creates the adapter.
 */
package com.bralatix.Find;

import android.os.Build;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class SearchResultPermissionHelper
{
    private static final String[] PHONE_STATE_PERMISSIONS = { "android.permission.READ_PHONE_STATE" };

    static void requestPhoneStatePermission(SearchResultFragment fragment)
    {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), PHONE_STATE_PERMISSIONS))
        {
            fragment.setupAdapter();
            return;
        }
        // Request code 0 must match the case in handlePermissionResult.
        fragment.requestPermissions(PHONE_STATE_PERMISSIONS, 0);
    }

    static void handlePermissionResult(SearchResultFragment fragment, int requestCode, int[] grantResults)
    {
        switch (requestCode)
        {
        // Other request codes do not belong to this helper and are ignored.
        default:
            return;
        case 0:
            // When the app targets an SDK below Android M, the current permission state is checked
            // first, and a missing permission goes to the denial path without looking at
            // grantResults.
            if ((PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < Build.VERSION_CODES.M) && (!PermissionUtils.hasSelfPermissions(fragment.getActivity(), PHONE_STATE_PERMISSIONS)))
            {
                fragment.onPhoneStatePermissionDenied();
                return;
            }
            // Otherwise the grant results decide: a grant creates the adapter, and anything else
            // closes the screen through the denial handler.
            if (PermissionUtils.verifyPermissions(grantResults))
            {
                fragment.setupAdapter();
                return;
            }
            fragment.onPhoneStatePermissionDenied();
            return;
        }
    }
}
