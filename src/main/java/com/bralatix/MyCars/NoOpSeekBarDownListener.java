/*
 * Listener for CircularSeekBarDown whose change callback does nothing.
 */
package com.bralatix.MyCars;

final class NoOpSeekBarDownListener implements CircularSeekBarDown.OnChangeListener{

	@Override
	public final void onSeekChanged(CircularSeekBarDown seekBar) {
		
	}
}
