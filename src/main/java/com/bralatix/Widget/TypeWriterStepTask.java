package com.bralatix.Widget;

final class TypeWriterStepTask implements Runnable{
	private TypeWriterTextView.TypeTask task;
	
	TypeWriterStepTask(TypeWriterTextView.TypeTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Each step reveals one more character of the target text. Once the shown length reaches
		// the full length, the finish runs only once, guarded by the finished flag, and the timer
		// stops (appendText starts it again).
		if (task.textView.getText().toString().length() < task.textView.text
				.length()) {
			((android.widget.TextView) task.textView).setText(task.textView.text.substring(0, task.textView
					.getText().toString().length() + 1));
		} else {
			if (!task.textView.finished) {
				TypeWriterTextView.markFinished(task.textView);
				task.textView.cancelTimer();
				if (task.textView.listener != null) {
					task.textView.listener.onFinished();
				}
			}
		}
	}
}
