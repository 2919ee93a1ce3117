/*
 * Relays a pull-to-refresh on the events list to the activity by clearing every overlay on its map
 * fragment.
 */
package com.bralatix.Find;

final class ActivityRefreshCallback implements EventsListFragment.RefreshCallback{

private EventsListGoogleFragmentActivity activity;
	
	ActivityRefreshCallback(EventsListGoogleFragmentActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public void onRefresh() {
    	activity.mapFragment.clearOverlays();
    }
}
