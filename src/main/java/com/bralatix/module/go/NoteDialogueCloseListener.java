/*
 * Closes the note dialogue screen on click and plays a slide-left-in, slide-right-out transition;
 * the transition call follows finish() so that it applies to this exit.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.ble.R;

/** 返回键监听器 */
final class NoteDialogueCloseListener implements View.OnClickListener {
	private GameNoteDialogueActivity activity;

	NoteDialogueCloseListener(GameNoteDialogueActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_right_out);
	}

}
