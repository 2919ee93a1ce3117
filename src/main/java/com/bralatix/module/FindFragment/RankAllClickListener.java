package com.bralatix.module.FindFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes clicks on the "all ranks" view to the fragment's shared onClick, and the base class
 * debounces repeats.
 */
final class RankAllClickListener extends DebouncingOnClickListener {
	private FindFragment fragment;
	
	RankAllClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void doClick(View view) {
		fragment.onClick(view);
	}
}
