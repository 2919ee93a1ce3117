/*
 * Darkens a view while it is pressed and restores it afterwards, by setting a color-matrix filter
 * on an ImageView's image or on any other view's background.
 */
package com.bralatix.util;

import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class ColorFilterTouchListener implements View.OnTouchListener {

	/**
	 * Subtracts 250 from each color channel and halves alpha, so a white pixel at 255 becomes 5
	 * per channel at half opacity.
	 */
	private float[] pressMatrix = {
			1, 0, 0, 0, -250,
			0, 1, 0, 0, -250,
			0, 0, 1, 0, -250,
			0, 0, 0, (float) 0.5, 0
			};
	
	private float[] normalMatrix = {
			1, 0, 0, 0, 0,
			0, 1, 0, 0, 0,
			0, 0, 1, 0, 0,
			0, 0, 0, 1, 0
			};
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (v instanceof ImageView) {
				((ImageView) v).setDrawingCacheEnabled(true);
				((ImageView) v).setColorFilter(new ColorMatrixColorFilter(pressMatrix));
			} else {
				// Views other than ImageView need a background drawable here, since the filter is
				// set on it.
				v.getBackground().setColorFilter(new ColorMatrixColorFilter(pressMatrix));
				v.setBackgroundDrawable(v.getBackground());	
			}
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			// Up, cancel and any other non-move action restore the identity matrix; moves keep the
			// pressed look, and returning false leaves the event unconsumed.
			if (v instanceof ImageView) {
				((ImageView) v).setColorFilter(new ColorMatrixColorFilter(normalMatrix));
				System.out.println("变回来");
			} else {
				v.getBackground().setColorFilter(new ColorMatrixColorFilter(normalMatrix));
				v.setBackgroundDrawable(v.getBackground());
			}
		}
		return false;
	}

}
