/*
 * Turns a pull-to-refresh gesture on the note list into a call to the activity's static
 * refreshNotes, passing the activity it was built with.
 */
package com.bralatix.module.go;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 下拉刷新监听 */
final class NoteDialogueRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private GameNoteDialogueActivity activity;

	NoteDialogueRefreshListener(GameNoteDialogueActivity context) {
		this.activity = context;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) { // 下拉刷新
		GameNoteDialogueActivity.refreshNotes(activity);
	}

}
