/*
 * Binds the tab views and ViewPager of an AttentionListActivity into its fields and sends clicks
 * on the two tab layouts to the activity's onClick. The clickable views are also kept in this
 * binding's own fields. That lets unbind detach their listeners after it has nulled the target's
 * fields. A second unbind throws.
 */
package com.bralatix.module.Share;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class AttentionListActivity_ViewBinding<T extends AttentionListActivity> implements Unbinder {
	private T target;

	/**
	 * These are held apart from the target's fields so that unbind can still reach them after
	 * those fields are nulled.
	 */
	private View attentionTabView;
	private View fansTabView;

	public AttentionListActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.viewAttention = finder.findRequiredView(source, R.id.view_attention, "field 'viewAttention'");
		// One lookup serves two jobs: the view is stored in the target as a LinearLayout, and it
		// also gets a click listener.
		view = finder.findRequiredView(source, R.id.llayout_attention, "field 'llayoutAttention' and method 'onClick'");
		target.llayoutAttention = finder.castView(view, R.id.llayout_attention, "field 'llayoutAttention'", LinearLayout.class);
		attentionTabView = view;
		view.setOnClickListener(new AttentionTabClickListener(target));
		target.viewFans = finder.findRequiredView(source, R.id.view_fans, "field 'viewFans'");
		view = finder.findRequiredView(source, R.id.llayout_fans, "field 'llayoutFans' and method 'onClick'");
		target.llayoutFans = finder.castView(view, R.id.llayout_fans, "field 'llayoutFans'", LinearLayout.class);
		fansTabView = view;
		view.setOnClickListener(new FansTabClickListener(target));
		target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public final void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.viewAttention = null;
		target.llayoutAttention = null;
		target.viewFans = null;
		target.llayoutFans = null;
		target.viewPager = null;

		// Removing the listeners drops their reference to the activity, which each listener holds.
		attentionTabView.setOnClickListener(null);
		attentionTabView = null;
		fansTabView.setOnClickListener(null);
		fansTabView = null;

		this.target = null;
	}
}
