/*
 * Sends a click on the fans tab, with the clicked view, to AttentionListActivity.onClick, the same
 * method that handles the attention tab.
 */
package com.bralatix.module.Share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FansTabClickListener extends DebouncingOnClickListener {
	private AttentionListActivity activity;

	FansTabClickListener(AttentionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.onClick(view);
	}
}
