/*
 * Pull-to-refresh on the events list restarts the screen's location client rather than loading
 * tasks directly.
 */
package com.bralatix.Find;

final class EventsListRefreshCallback implements EventsListFragment.RefreshCallback
{
    private EventsListBaiduFragmentActivity activity;

    EventsListRefreshCallback(final EventsListBaiduFragmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onRefresh() {
        this.activity.locationClient.start();
    }
}
