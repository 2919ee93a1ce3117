/*
 * Forwards a click to NotePermissionHelper, which either shows the attach options at once or first
 * requests camera and storage permissions.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class AttachClickListener implements View.OnClickListener {
	private NoteDialogueActivity activity;

	 AttachClickListener(NoteDialogueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NotePermissionHelper.checkPermissionsAndRun(activity);		
	}
}
