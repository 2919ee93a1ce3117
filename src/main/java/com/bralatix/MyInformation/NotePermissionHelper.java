/*
 * Gates the attach options behind both the camera and storage-read permissions, asking for them
 * with request code 0 and acting on the answer.
 */
package com.bralatix.MyInformation;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class NotePermissionHelper {

	private static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA,
		Manifest.permission.READ_EXTERNAL_STORAGE};
	
	static void checkPermissionsAndRun(NoteDialogueActivity activity) {
		if (PermissionUtils.hasSelfPermissions(activity, REQUIRED_PERMISSIONS)) {			
			activity.showAttachOptions();
		} else {
			// The activity must forward its permission result to handlePermissionResult, which
			// handles only code 0.
			ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS, 0);
		}
	}
	
	static void handlePermissionResult(NoteDialogueActivity activity, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case 0:
			// For a target below API 23, permissions not currently held mean denial whatever
			// grantResults holds.
			if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions(activity, REQUIRED_PERMISSIONS)) {
				activity.showPermissionDenied();
				return;
			}
			
			if (PermissionUtils.verifyPermissions(grantResults)) {
				activity.showAttachOptions();
			} else {
				activity.showPermissionDenied();
			}
			break;
		default:
			break;
		}
	}
}
