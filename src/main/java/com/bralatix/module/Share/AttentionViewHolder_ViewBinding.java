/*
 * Binds the four views of one row of AttentionAdapter's list into its ViewHolder, and nulls them
 * on unbind. Each lookup requires a view of the stated type under its id. The row layout must
 * therefore hold a RelativeLayout, a UserHeadRelativelayout and two TextViews.
 */
package com.bralatix.module.Share;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

public final class AttentionViewHolder_ViewBinding<T extends AttentionAdapter.ViewHolder> implements Unbinder {
	private T target;

	public AttentionViewHolder_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.relativeLayout = finder.findRequiredViewAsType(source, R.id.rlayout, "field 'relativeLayout'", RelativeLayout.class);
		target.rlayoutUserHead = finder.findRequiredViewAsType(source, R.id.rlayout_user_head, "field 'rlayoutUserHead'", UserHeadRelativelayout.class);
		target.tvAttention = finder.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
		target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
	}

	@Override
	public final void unbind() {
		T target = this.target;
		// Unbinding twice throws, because the first call already cleared target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.relativeLayout = null;
		target.rlayoutUserHead = null;
		target.tvAttention = null;
		target.tvName = null;

		this.target = null;
	}
}
