/*
 * Forwards the list's refresh event to the fragment's RefreshCallback. setRefreshCallback must
 * have been called first, or this call throws.
 */
package com.bralatix.Find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class EventsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private EventsListFragment f;

    EventsRefreshListener(EventsListFragment f) {
        this.f = f;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
    	f.refreshCallback.onRefresh();
    }
}
