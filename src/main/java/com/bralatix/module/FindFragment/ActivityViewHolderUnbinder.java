/*
 * Binds the views of an activity list item into a ViewHolder's fields when constructed, and clears
 * them on unbind. The constructor looks up each id in source through the Finder, which fails with
 * the quoted field description if a view is missing or has the wrong type, so the item layout must
 * contain all ten ids. unbind may run only once: it nulls each field and then drops the holder
 * reference.
 */
package com.bralatix.module.FindFragment;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class ActivityViewHolderUnbinder<T extends ActivityAdapter.ViewHolder> implements Unbinder {
	private T target;
	
	public ActivityViewHolderUnbinder(T target, Finder finder, Object source) {
		this.target = target;
		
		target.cardview = finder.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
		target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
		target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.tvCoin = finder.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
		target.tvMember = finder.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
		target.tvMemberlashes = finder.findRequiredViewAsType(source, R.id.tv_member_slashes, "field 'tvMemberlashes'", TextView.class);
		target.tvMemberAccount = finder.findRequiredViewAsType(source, R.id.tv_member_account, "field 'tvMemberAccount'", TextView.class);
		target.ivTag = finder.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
	}
	
	@Override
	public final void unbind() {
		final T target = this.target;
		// A null target means unbind already ran, so a second call throws rather than doing
		// nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		
		target.cardview = null;
		target.ivPicture = null;
		target.tvName = null;
		target.tvTime = null;
		target.tvAddress = null;
		target.tvCoin = null;
		target.tvMember = null;
		target.tvMemberlashes = null;
		target.tvMemberAccount = null;
		target.ivTag = null;
		
		// Clearing this reference is what lets the check above detect a repeated unbind.
		this.target = null;
	}
}
