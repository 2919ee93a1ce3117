/*
 * Asks for fine location on behalf of ElectronicfenceActivity and reports a refusal back to it.
 * Request code 0 ties the request to its result, and the activity has to forward its permission
 * results here. A grant produces no callback, only a denial does.
 */
package com.bralatix.MyCars.Map;

import android.os.Build;
import android.Manifest;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * Classe interna de gerenciamento de permissões para
 * {@link ElectronicfenceActivity}.
 */
final class ElectronicfenceActivityPermissions {

	private static final String[] PERMISSION_LOCATION = new String[]{
			Manifest.permission.ACCESS_FINE_LOCATION };

	static void requestLocationPermission(ElectronicfenceActivity target) {
		if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
			// The request goes out only when the permission is missing, so calling this repeatedly
			// is harmless.
			ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, 0);
		}
	}

	/**
	 * Método de callback para resultado de solicitação de permissão.
	 */
	static void onRequestPermissionsResult(ElectronicfenceActivity target,
	                                       int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 0: {
				// Apps targeting below Android 6.0 are judged by the actual permission state.
				// Otherwise the grantResults array decides, and an empty array is not treated as a
				// grant by verifyPermissions.
				if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M
						&& !PermissionUtils.hasSelfPermissions(target,
						PERMISSION_LOCATION)) {
					target.onLocationPermissionDenied();
				} else {
					if (!PermissionUtils.verifyPermissions(grantResults)) {
						target.onLocationPermissionDenied();
					}
				}

				break;
			}
		}
	}
}
