/*
 * On a pull-to-refresh, starts a new instance of the dialog activity's inner RefreshMessagesTask,
 * built with the byte argument 0, on every pull.
 */
package com.bralatix.club;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新事件监听器
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private ClubDialogActivity activity;

    RefreshListener(ClubDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new RefreshMessagesTask((byte) 0).execute(new Void[]{});
    }
}
