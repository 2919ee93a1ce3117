/*
 * Chooses which placeholder a TaskListFragment shows as its pull-to-refresh list changes state.
 * Every event first hides both the empty layout and the visitor layout, and when a refresh ends
 * (RESET) an empty task list may bring one back, depending on the flag and whether the user is a
 * guest.
 */
package com.bralatix.Play;

import android.widget.ListView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class RefreshStateListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    private TaskListFragment owner;

    RefreshStateListener(TaskListFragment taskListFragment) {
        this.owner = taskListFragment;
    }

    @Override
    public final void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        this.owner.emptyLayout.setVisibility(View.INVISIBLE);
        this.owner.visitorLayout.setVisibility(View.GONE);
        if (state == PullToRefreshBase.State.REFRESHING) {
            this.owner.emptyLayout.setVisibility(View.INVISIBLE);
            this.owner.visitorLayout.setVisibility(View.GONE);
        } else if (state == PullToRefreshBase.State.RESET) {
            // For flag 2, an empty list shows the not-joined message to signed-in users and the
            // visitor layout to guests.
            if (this.owner.tasks.size() == 0 && this.owner.flag == 2) {
                if (!AppConstants.isGuest) {
                    this.owner.emptyLayout.setVisibility(View.VISIBLE);
                    this.owner.emptyText.setText(this.owner.getString(R.string.src_younotjoin));
                    return;
                }
                this.owner.visitorLayout.setVisibility(View.VISIBLE);
            } else if (this.owner.tasks.size() == 0 && this.owner.flag == 3) {
                if (AppConstants.isGuest) {
                    this.owner.visitorLayout.setVisibility(View.VISIBLE);
                    return;
                }
                this.owner.emptyText.setText(this.owner.getString(R.string.src_notfinish));
                this.owner.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                // Other flags, or a non-empty list, keep the empty layout hidden.
                this.owner.emptyLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
