/*
 * Gates a UserAlbumFragment action behind the READ_PHONE_STATE runtime permission.
 * withPhoneStatePermission runs the action at once when the permission is held. Otherwise it
 * stores a PendingPermissionRequest carrying the argument and asks the fragment to request the
 * permission with code 0. handlePermissionResult then grants or denies that stored request and
 * clears it. Because the pending request sits in one static slot, a newer call replaces an older
 * one.
 */
package com.bralatix.MyInformation.useralbum;

import android.Manifest;

import java.lang.ref.WeakReference;

import org.jokar.permissiondispatcher.library.GrantableRequest;
import org.jokar.permissiondispatcher.library.PermissionUtils;

final class PermissionHelper {

	private static final String[] readPhoneStatePermissions = new String[] { Manifest.permission.READ_PHONE_STATE };
	/**
	 * Holds the argument of the request that is waiting for a permission result.
	 */
	private static GrantableRequest pendingRequest;

	static void withPhoneStatePermission(UserAlbumFragment fragment, String s) {
		if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), readPhoneStatePermissions)) {
			fragment.onPermissionGranted(s);
		} else {
			pendingRequest = new PendingPermissionRequest(fragment, s);
			// Request code 0 must match the case handled in handlePermissionResult.
			fragment.requestPermissions(readPhoneStatePermissions, 0);
		}
	}

	static void handlePermissionResult(UserAlbumFragment fragment, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case 0:
			// Below target SDK 23, the grant array is not relied on. The actual permission state
			// decides, and a missing permission means denial.
			if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < 23 && !PermissionUtils
					.hasSelfPermissions(fragment.getActivity(), readPhoneStatePermissions)) {
				fragment.onPermissionDenied();
				break;
			}
			if (PermissionUtils.verifyPermissions(grantResults)) {
				// This is null when a result arrives with no stored request, for example after an
				// earlier result already cleared it.
				if (null != pendingRequest) {
					pendingRequest.grant();
				}
			} else {
				fragment.onPermissionDenied();
			}
			pendingRequest = null;
			break;
		}
	}

	static final class PendingPermissionRequest implements GrantableRequest {

		/**
		 * A weak reference lets the fragment be collected while the dialog is showing. Each
		 * callback does nothing if the fragment has gone.
		 */
		private final WeakReference<UserAlbumFragment> fragmentRef;
		private final String argument;

		private PendingPermissionRequest(UserAlbumFragment fragment, String s) {
			this.fragmentRef = new WeakReference<UserAlbumFragment>(fragment);
			this.argument = s;
		}

		@Override
		public final void proceed() {
			UserAlbumFragment fragment = fragmentRef.get();
			if (fragment != null) {
				fragment.requestPermissions(readPhoneStatePermissions, 0);
			}
		}

		@Override
		public final void cancel() {
			UserAlbumFragment fragment = fragmentRef.get();
			if (fragment != null) {
				fragment.onPermissionDenied();
			}
		}

		@Override
		public final void grant() {
			UserAlbumFragment fragment = fragmentRef.get();
			if (fragment != null) {
				fragment.onPermissionGranted(argument);
			}

		}
	}
}
