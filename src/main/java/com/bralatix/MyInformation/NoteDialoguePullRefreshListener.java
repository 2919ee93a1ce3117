/*
 * Handles pull-to-refresh on the conversation list: each pull gesture calls refreshDialogueList on
 * NoteDialogueActivity, and the listener does nothing else.
 */
package com.bralatix.MyInformation;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class NoteDialoguePullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private NoteDialogueActivity activity;

    NoteDialoguePullRefreshListener(NoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshDialogueList();
    }

}
