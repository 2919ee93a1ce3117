/*
 * Click listener that consumes a click and does nothing with it.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	
	@Override
	public final void onClick(final View v) {
		// Do nothing.
	}
}
