/*
 * Handles the join button of an activity row. When getIsJoin() returns 0, the row flips from its
 * content to the apply form. In every case, the adapter's listener, if one is set, then gets
 * onActivityClick.
 */
package com.bralatix.module.Activity;

import android.view.View;

import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.util.ViewFlipUtils;

final class JoinClickListener implements View.OnClickListener {
	private ActivityAdapter adapter;
	private Activity activity;
	private ActivityAdapter.ViewHolder holder;

	JoinClickListener(ActivityAdapter adapter, Activity activity, ActivityAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.activity = activity;
		this.holder = holder;
	}

	@Override public final void onClick(final View view) {
		if (activity.getIsJoin() == 0) {
			ViewFlipUtils.flipViews(holder.llayoutContent, holder.llayoutApply);
		}
		if (adapter.listener != null) {
			adapter.listener.onActivityClick(activity);
		}
	}
}
