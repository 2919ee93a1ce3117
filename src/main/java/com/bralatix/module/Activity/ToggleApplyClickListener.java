/*
 * Closes a row's apply form by flipping from llayoutApply back to llayoutContent, the reverse of
 * the flip JoinClickListener makes.
 */
package com.bralatix.module.Activity;

import android.view.View;

import com.bralatix.util.ViewFlipUtils;

final class ToggleApplyClickListener implements View.OnClickListener {
	private ActivityAdapter.ViewHolder holder;

	ToggleApplyClickListener(ActivityAdapter.ViewHolder holder) {
		this.holder = holder;
	}

	@Override public final void onClick(final View view) {
		ViewFlipUtils.flipViews(holder.llayoutApply, holder.llayoutContent);
	}
}
