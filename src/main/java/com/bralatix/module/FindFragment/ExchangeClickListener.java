/*
 * Routes clicks on the exchange image to the fragment's shared onClick, passing the clicked view
 * through, and the base class debounces repeats.
 */
package com.bralatix.module.FindFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ExchangeClickListener extends DebouncingOnClickListener {
	private FindFragment fragment;
	
	ExchangeClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void doClick(View view) {
		fragment.onClick(view);
	}
}
