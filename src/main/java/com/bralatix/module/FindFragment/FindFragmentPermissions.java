/*
 * Puts location lookup behind the fine-location permission. checkLocationPermission either locates
 * at once or requests the permission with request code 0. handlePermissionResult then maps the
 * answer to requestLocation, or to loadActivityList when there is no permission.
 */
package com.bralatix.module.FindFragment;

import android.Manifest.permission;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class FindFragmentPermissions {
	private static final String[] locationPermissions = new String[] {permission.ACCESS_FINE_LOCATION};
	
	static void checkLocationPermission(FindFragment fragment) {
		if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), locationPermissions))
			fragment.requestLocation();
		else
			fragment.requestPermissions(locationPermissions, 0);
	}
	
	@SuppressWarnings("ConstantConditions")
	static void handlePermissionResult(FindFragment fragment, int requestCode, int[] grantResults) {
		switch (requestCode) {
			// Matches the code passed to requestPermissions above; any other code is ignored.
			case 0:
				// With a target SDK below 23 and no permission, the list loads at once whatever
				// grantResults says; otherwise the grant results decide.
				if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < 23 &&
						!PermissionUtils.hasSelfPermissions(fragment.getActivity(), locationPermissions))
					fragment.loadActivityList();
				else if (PermissionUtils.verifyPermissions(grantResults))
					fragment.requestLocation();
				else
					fragment.loadActivityList();
				break;
			default:
				break;
		}
	}
}
