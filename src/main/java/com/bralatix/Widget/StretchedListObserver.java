/*
 * Clears every child of the StretchedListView when its adapter's data changes or is invalidated,
 * before the base observer handling runs.
 */
package com.bralatix.Widget;

import android.database.DataSetObserver;

final class StretchedListObserver extends DataSetObserver {
	private StretchedListView listView;
	
	StretchedListObserver(StretchedListView view){
		this.listView = view;
	}
	
	@Override
	public final void onChanged() {
		listView.removeAllViews();
		super.onChanged();
	}

	@Override
	public final void onInvalidated() {
		listView.removeAllViews();
		super.onInvalidated();
	}
}
