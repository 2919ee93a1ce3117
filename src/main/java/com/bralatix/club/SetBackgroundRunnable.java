/*
 * Runnable that sets a given drawable as the background of the detail activity's pic layout, using
 * the deprecated setBackgroundDrawable call with its warning suppressed.
 */
package com.bralatix.club;

import android.graphics.drawable.Drawable;

final class SetBackgroundRunnable implements Runnable {

	private ClubDetailActivity activity;
	private Drawable drawable;
	
	SetBackgroundRunnable(ClubDetailActivity activity, Drawable drawable) {
		this.activity = activity;
		this.drawable = drawable;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void run() {
		this.activity.picLayout.setBackgroundDrawable(this.drawable);
	}
	
}
