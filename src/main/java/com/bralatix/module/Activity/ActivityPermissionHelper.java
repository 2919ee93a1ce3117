/*
 * Makes location lookup for ActivityActivity1 depend on fine-location permission. If the
 * permission is already held, location starts at once; otherwise a runtime request is made with
 * request code 0, and its result comes back through onRequestPermissionsResult.
 */
package com.bralatix.module.Activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class ActivityPermissionHelper {
  private static final String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION"};

	static void requestLocationPermission(ActivityActivity1 activity) {
		if (PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
			activity.startLocation();
		} else {
			ActivityCompat.requestPermissions(activity, locationPermissions, 0);
		}
	}

  static void onRequestPermissionsResult(ActivityActivity1 activity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 0:
        // When the target SDK is below M, a permission still missing after the request counts as
        // denied before grantResults are looked at.
        if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
          activity.onLocationPermissionDenied();
          return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.startLocation();
        } else {
          activity.onLocationPermissionDenied();
        }
        break;
      default:
        break;
    }
  }
}
