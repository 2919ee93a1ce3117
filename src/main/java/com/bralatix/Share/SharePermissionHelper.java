/*
 * Gates the media menu behind the storage and camera permissions. requestStorageAccess opens the
 * menu at once when both are held, and otherwise stores a pending request and asks the system with
 * request code 1. handlePermissionResult, given code 1, grants that request or calls
 * onStorageDenied. Code 0 covers phone state and starts the share SDK once granted.
 */
package com.bralatix.Share;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import cn.sharesdk.framework.ShareSDK;

import java.lang.ref.WeakReference;

import org.jokar.permissiondispatcher.library.GrantableRequest;
import org.jokar.permissiondispatcher.library.PermissionUtils;

final class SharePermissionHelper {
	/** Permission names **/
	private static final String[] phoneStatePermissions = new String[] { Manifest.permission.READ_PHONE_STATE };
	private static final String[] storageCameraPermissions = new String[] {
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
	/**
	 * Holds a single outstanding request: a new call replaces it, and it is cleared after each
	 * code-1 result.
	 */
	private static GrantableRequest pendingRequest;

	static void requestStorageAccess(final ShareActivity target, final int action) {
		if (PermissionUtils.hasSelfPermissions(target, storageCameraPermissions)) {
			target.showItemMenu(action);
		} else {
			pendingRequest = new PermissionRequest2(target, action);
			ActivityCompat.requestPermissions(target, storageCameraPermissions, 1);
		}
	}

	static void handlePermissionResult(final ShareActivity target, final int action,
			final int[] grantResults) {
		switch (action) {
		case 0:
			// When the app targets below M, a missing permission ends handling here. Code 0 then
			// skips starting the SDK, and code 1 reports a denial.
			if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M
					&& !PermissionUtils.hasSelfPermissions(target, phoneStatePermissions)) {
				break;
			}

			if (PermissionUtils.verifyPermissions(grantResults)) {
				ShareSDK.initSDK(target);
			}
			break;
		case 1:
			if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M
					&& !PermissionUtils.hasSelfPermissions(target, storageCameraPermissions)) {
				target.onStorageDenied();
				return;
			}

			if (PermissionUtils.verifyPermissions(grantResults)) {
				if (null != pendingRequest) {
					pendingRequest.grant();
				}
			} else {
				target.onStorageDenied();
			}
			pendingRequest = null;
			break;
		}
	}

	/**
	 * Holds only a weak reference to the activity, and each method does nothing once the activity
	 * is gone. requestCode is the menu action later passed to showItemMenu.
	 */
	static final class PermissionRequest2 implements GrantableRequest {
		private final WeakReference<ShareActivity> activityRef;
		private final int requestCode;

		private PermissionRequest2(final ShareActivity activity, final int requestCode) {
			this.activityRef = new WeakReference<ShareActivity>(activity);
			this.requestCode = requestCode;
		}

		@Override
		public void proceed() {
			ShareActivity target = activityRef.get();
			if (null == target) {
				return;
			}
			ActivityCompat.requestPermissions(target, storageCameraPermissions, 1);
		}

		@Override
		public void cancel() {
			ShareActivity target = activityRef.get();
			if (null == target) {
				return;
			}
			target.onStorageDenied();
		}

		@Override
		public void grant() {
			ShareActivity target = activityRef.get();
			if (null == target) {
				return;
			}
			target.showItemMenu(requestCode);
		}
	}
}
