/*
 * ButterKnife view binding for a message row holder. On construction it looks up the message text,
 * note icon, note text and note container in the source and stores them in the holder's fields;
 * unbind sets those fields and the held target back to null. Each lookup is required, so a layout
 * without one of the ids makes construction fail.
 */
package com.bralatix.module.go;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class MissionViewHolderBinding<T extends GameMapActivity.MissionAdapter.ViewHolder>
		implements Unbinder {

	private T target;

	public MissionViewHolderBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mItemGameMessage = finder.findRequiredViewAsType(source, R.id.item_game_message, "field" +
				" 'mItemGameMessage'", TextView.class);
		target.mIvItemGameNote = finder.findRequiredViewAsType(source, R.id.iv_item_game_note,
				"field " + "'mIvItemGameNote'", ImageView.class);
		target.mTvItemGameNote = finder.findRequiredViewAsType(source, R.id.tv_item_game_note,
				"field " + "'mTvItemGameNote'", TextView.class);
		target.mRlItemGameNote = finder.findRequiredViewAsType(source, R.id.rl_item_game_note,
				"field " + "'mRlItemGameNote'", AutoRelativeLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The first unbind sets target to null, so a second call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mItemGameMessage = null;
		target.mIvItemGameNote = null;
		target.mTvItemGameNote = null;
		target.mRlItemGameNote = null;

		this.target = null;
	}
}
