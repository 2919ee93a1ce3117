/*
 * Requests fine location for FindCarActivity under request code 0 and calls
 * onLocationPermissionDenied when the forwarded result is a refusal. A grant needs no callback, so
 * nothing is called in that case.
 */
package com.bralatix.MyCars.Map;

import android.os.Build;
import android.Manifest;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * Classe para gerenciar permissões para {@link FindCarActivity}.
 */
final class FindCarPermissions {

	private static final String[] PERMISSION_LOCATION = new String[]{
			Manifest.permission.ACCESS_FINE_LOCATION };

	static void requestLocationPermission(FindCarActivity target) {
		// Skips the system prompt when the permission is already held.
		if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
			ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, 0);
		}
	}

	/**
	 * Método de callback para resultado de solicitação de permissão.
	 */
	static void onRequestPermissionsResult(FindCarActivity target,
	                                       int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 0: {
				// Targets below Android 6.0 are checked against the real permission state instead
				// of grantResults.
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
