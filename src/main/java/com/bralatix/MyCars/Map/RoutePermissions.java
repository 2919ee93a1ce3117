/*
 * Guards two permission requests for MyrouteActivity. Phone state (request code 0) is needed
 * before the phone number goes to ByteUtils.share, and fine location uses request code 1. When
 * phone state is missing, the share is parked in a static DeferredRequest and carried out from
 * onRequestPermissionsResult once the grant arrives. The activity must forward its results here,
 * and it gets onPhoneStatePermissionDenied or onRoutePermissionDenied on refusal.
 */
package com.bralatix.MyCars.Map;

import android.os.Build;
import com.bralatix.util.ByteUtils;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import org.jokar.permissiondispatcher.library.GrantableRequest;
import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * Classe para tratar permissões em {@link MyrouteActivity}.
 */
final class RoutePermissions {

	private static final String[] PERMISSION_PHONE_STATE = new String[]{
			Manifest.permission.READ_PHONE_STATE };

	/**
	 * Static, so only one share can wait at a time. A second call before the result arrives
	 * replaces the first.
	 */
	private static GrantableRequest pendingRequest;

	private static final String[] PERMISSION_LOCATION = new String[]{
			Manifest.permission.ACCESS_FINE_LOCATION };

	static void callWithPhoneState(MyrouteActivity target, String phoneNumber) {
		// NOTE: Verifica se tem a permissão
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONE_STATE)) {
			// With the permission already held, the share runs at once and nothing is stored.
			ByteUtils.share(target, "",
					phoneNumber);
		} else {
			pendingRequest = new DeferredRequest(target, phoneNumber);
			ActivityCompat.requestPermissions(target, PERMISSION_PHONE_STATE,
					0);
		}
	}

	static void requestLocationPermission(MyrouteActivity target) {
		if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
			// Uses code 1 so its result is not confused with the phone-state request.
			ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, 1);
		}
	}

	/**
	 * Método de callback para resultado de solicitação de permissão.
	 */
	static void onRequestPermissionsResult(MyrouteActivity target,
                                           int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 0: {
				// Targets below Android 6.0 use the actual permission state instead of
				// grantResults.
				if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M
						&& !PermissionUtils.hasSelfPermissions(target,
						PERMISSION_PHONE_STATE)) {
					target.onPhoneStatePermissionDenied();
				} else {
					if (PermissionUtils.verifyPermissions(grantResults)) {
						// A result with no parked request, for example one triggered by proceed,
						// grants nothing extra.
						if (pendingRequest != null) {
							pendingRequest.grant();
						}
					} else {
						target.onPhoneStatePermissionDenied();
					}
				}

				// Cleared after every code-0 result, granted or not, so a later result cannot
				// replay an old share.
				pendingRequest = null;
				break;

			}
			case 1: {
				if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M
						&& !PermissionUtils.hasSelfPermissions(target,
						PERMISSION_LOCATION)) {
					target.onRoutePermissionDenied();
				} else {
					if (!PermissionUtils.verifyPermissions(grantResults)) {
						target.onRoutePermissionDenied();
					}
				}
				break;
			}
		}
	}

	/**
	 * Holds the activity weakly, so the static field never keeps a finished activity alive. Each
	 * method returns silently once the activity is gone. proceed asks again, cancel reports the
	 * denial and grant performs the stored share.
	 */
	static final class DeferredRequest implements GrantableRequest {

		private final WeakReference<MyrouteActivity> weakTarget;

		private final String phone;

		private DeferredRequest(MyrouteActivity target, String phoneNumber) {
			this.weakTarget = new WeakReference<>(target);
			this.phone = phoneNumber;
		}

		@Override
		public final void proceed() {
			MyrouteActivity target = this.weakTarget.get();
			if (target == null) {
				return;
			}
			ActivityCompat
					.requestPermissions(
							target,
							RoutePermissions.PERMISSION_PHONE_STATE, 0);
		}

		@Override
		public final void cancel() {
			MyrouteActivity target = this.weakTarget.get();
			if (target == null) {
				return;
			}
			target.onPhoneStatePermissionDenied();
		}

		@Override
		public final void grant() {
			MyrouteActivity target = this.weakTarget.get();
			if (target == null) {
				return;
			}
			ByteUtils.share(target, "",
					this.phone);
		}
	}
}
