/*
 * Forwards a debounced tap on the fragment's back view to CarFunctionFragment.onViewClicked,
 * passing along the tapped view.
 */
package com.bralatix.module.Cars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener3 extends DebouncingOnClickListener {
	
	private CarFunctionFragment	fragment;
	
	BackClickListener3(CarFunctionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void doClick(View v) {
		fragment.onViewClicked(v);
	}
}
