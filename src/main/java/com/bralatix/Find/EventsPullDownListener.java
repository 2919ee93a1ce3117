/*
 * Hides the events list's no-events layout on every pull event. It stays hidden until updateTasks
 * is given an empty list.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class EventsPullDownListener implements PullToRefreshBase.OnPullEventListener<ListView> {
	private EventsListFragment f;

	EventsPullDownListener(EventsListFragment f) {
		this.f = f;
	}

	@Override
	public final void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
		f.emptyLayout.setVisibility(View.GONE);
	}
}
