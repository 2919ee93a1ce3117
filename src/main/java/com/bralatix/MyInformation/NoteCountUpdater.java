/*
 * Runnable that sets the pager's count to the number of notes at the moment it runs.
 */
package com.bralatix.MyInformation;

final class NoteCountUpdater implements Runnable {
	
	private NoteDialogueActivity activity;

	NoteCountUpdater(NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pager.setCount(activity.notes.size());
	}
}
