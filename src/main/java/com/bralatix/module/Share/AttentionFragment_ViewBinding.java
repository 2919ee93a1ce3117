/*
 * Binds the two views of an AttentionFragment's layout into its fields through ButterKnife's
 * Finder, and clears them again on unbind.
 */
package com.bralatix.module.Share;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AttentionFragment_ViewBinding<T extends AttentionFragment> implements Unbinder {
	private T target;

	public AttentionFragment_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		// Both lookups are required, so the layout must hold a RecyclerView and a
		// SmartRefreshLayout under these ids.
		target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.layoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'layoutRecyclerviewRefresh'", SmartRefreshLayout.class);
	}

	@Override
	public final void unbind() {
		T target = this.target;
		// A cleared binding has no target left, so a second unbind throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.recyclerView = null;
		target.layoutRecyclerviewRefresh = null;

		this.target = null;
	}
}
