/*
 * Listener for CircularSeekBarUp whose change callback does nothing.
 */
package com.bralatix.MyCars;

final class NoOpSeekBarUpListener implements CircularSeekBarUp.OnChangeListener{

	@Override
	public final void onSeekChanged(CircularSeekBarUp seekBar) {
		
	}
}
