/*
 * Routes clicks on the shop image to the fragment's shared onClick, and the base class debounces
 * repeats.
 */
package com.bralatix.module.FindFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShopClickListener extends DebouncingOnClickListener {
	private FindFragment fragment;
	
	ShopClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void doClick(View view) {
		fragment.onClick(view);
	}
}
