/*
 * Click listener that closes the save dialog of the PaintActivity reached through the given
 * toolbar click listener.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;

final class DismissListener implements View.OnClickListener {

	private PaintActivity.ToolbarClickListener holder;

	DismissListener(final PaintActivity.ToolbarClickListener hld) {
		holder = hld;
	}

	@Override
	public final void onClick(final View v) {
		holder.activity.saveDialog.dismiss();
	}
}
