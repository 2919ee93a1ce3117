/*
 * Runnable that calls redraw on the recorder's view repeatedly, with no pause, for as long as that
 * view's recording flag is true.
 */
package com.bralatix.MyCars.Paint;

final class PlayLoopRunnable implements Runnable {

	private ActionRecorderView.TouchRecorder view;

	PlayLoopRunnable(final ActionRecorderView.TouchRecorder v) {
		view = v;
	}

	@Override
	public final void run() {
		while (view.view.recording) {
			view.view.redraw();
		}
	}
}
