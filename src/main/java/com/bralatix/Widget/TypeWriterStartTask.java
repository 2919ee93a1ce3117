/*
 * Restarts typing on a TypeWriterTextView: clears its shown text, then starts its timer from an
 * empty string.
 */
package com.bralatix.Widget;

final class TypeWriterStartTask implements Runnable {

	private TypeWriterTextView textView;

	TypeWriterStartTask(TypeWriterTextView view) {
		textView = view;
	}

	@Override
	public final void run() {
		((android.widget.TextView) textView).setText("");
		TypeWriterTextView.startTimer(textView);
	}
}
