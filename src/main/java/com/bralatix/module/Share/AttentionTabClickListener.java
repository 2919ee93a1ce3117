/*
 * Sends a click on the attention tab, with the clicked view, to AttentionListActivity.onClick. The
 * DebouncingOnClickListener base filters rapid repeat clicks before doClick runs.
 */
package com.bralatix.module.Share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AttentionTabClickListener extends DebouncingOnClickListener {
	private AttentionListActivity activity;
	 AttentionTabClickListener(AttentionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.onClick(view);
	}
}
