/*
 * ButterKnife view binding for the map's "more" holder. It stores the people, submit and guide
 * image buttons found in the source into the holder's fields and clears them again on unbind. A
 * missing id makes construction fail, because every lookup is required.
 */
package com.bralatix.module.go;

import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class MoreViewHolderBinding<T extends GameMapActivity.MoreViewHolder> implements
		Unbinder {

	private T target;

	public MoreViewHolderBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mIbtGameMapPeople = finder.findRequiredViewAsType(source, R.id.ibt_game_map_people,
				"field 'mIbtGameMapPeople'", ImageButton.class);
		target.mIbtGameMapSubmit = finder.findRequiredViewAsType(source, R.id.ibt_game_map_submit,
				"field 'mIbtGameMapSubmit'", ImageButton.class);
		target.mIbtGameMapGuide = finder.findRequiredViewAsType(source, R.id.ibt_game_map_guide,
				"field 'mIbtGameMapGuide'", ImageButton.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, since the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mIbtGameMapPeople = null;
		target.mIbtGameMapSubmit = null;
		target.mIbtGameMapGuide = null;

		this.target = null;
	}
}
