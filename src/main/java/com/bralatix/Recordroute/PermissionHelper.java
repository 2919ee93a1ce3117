/*
 * Requests fine-location permission for RecordResultGoogleMapActivity and reads the result. Both
 * methods use request code 0, so handlePermissionResult ignores a result with any other code.
 */
package com.bralatix.Recordroute;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class PermissionHelper {

	private static final String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION };

	static void requestLocationPermission(RecordResultGoogleMapActivity activity) {
		// When the permission is already granted, no dialog appears and so no result comes back.
		if (!PermissionUtils.hasSelfPermissions(activity, locationPermissions))
			ActivityCompat.requestPermissions(activity, locationPermissions, 0);
	}
	
	static void handlePermissionResult(RecordResultGoogleMapActivity activity, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case 0:
			// below API 23 without the permission the request counts as denied
			if (PermissionUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.M
					|| PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
				// Any denied entry in grantResults shows the location-denied message.
				if (!PermissionUtils.verifyPermissions(grantResults))
					activity.showLocationDenied();
			} else
				activity.showLocationDenied();
			break;
		}
	}
}
