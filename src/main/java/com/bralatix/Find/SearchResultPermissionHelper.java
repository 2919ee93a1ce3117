package com.bralatix.Find;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class SearchResultPermissionHelper
{
    private static final String[] PHONE_STATE_PERMISSIONS = { "android.permission.READ_PHONE_STATE" };

    static void requestPhoneStatePermission(SearchResultFragment paramSearchResultFragment)
    {
        if (PermissionUtils.hasSelfPermissions(paramSearchResultFragment.getActivity(), PHONE_STATE_PERMISSIONS))
        {
            paramSearchResultFragment.setupAdapter();
            return;
        }
        paramSearchResultFragment.requestPermissions(PHONE_STATE_PERMISSIONS, 0);
    }

    static void handlePermissionResult(SearchResultFragment paramSearchResultFragment, int paramInt, int[] paramArrayOfInt)
    {
        switch (paramInt)
        {
        default:
            return;
        case 0:
            if ((PermissionUtils.getTargetSdkVersion(paramSearchResultFragment.getActivity()) < 23) && (!PermissionUtils.hasSelfPermissions(paramSearchResultFragment.getActivity(), PHONE_STATE_PERMISSIONS)))
            {
                paramSearchResultFragment.onPhoneStatePermissionDenied();
                return;
            }
            if (PermissionUtils.verifyPermissions(paramArrayOfInt))
            {
                paramSearchResultFragment.setupAdapter();
                return;
            }
            paramSearchResultFragment.onPhoneStatePermissionDenied();
            return;
        }
    }
}
