/*
 * A click listener that does nothing when a view is clicked.
 */
package com.bralatix.Find;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	EmptyClickListener() {
	}

	@Override
	public final void onClick(View v) {
	}
}
