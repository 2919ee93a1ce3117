/*
 * Forwards clicks on the question-account button to the fragment's shared onClick, and the
 * DebouncingOnClickListener base drops rapid repeat clicks.
 */
package com.bralatix.module.FindFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountClickListener extends DebouncingOnClickListener {
	private FindFragment fragment;
	
	AccountClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void doClick(View view) {
		fragment.onClick(view);
	}
}
