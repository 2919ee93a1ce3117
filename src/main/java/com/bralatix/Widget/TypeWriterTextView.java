/*
 * Reveals text step by step on a java.util.Timer. setText stores the text, resets the interval to
 * 20 ms and posts a TypeWriterStartTask. Each TypeTask run on the Timer thread posts a
 * TypeWriterStepTask back to this view. startTimer replaces any running timer, and markFinished
 * sets the finished flag that appendText checks before restarting typing.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class TypeWriterTextView extends TextView {

    public TypeWriterTextView(Context context) {
        super(context);
    }

    public TypeWriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeWriterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    String text = null;
    Timer timer = null;
    OnTypeListener listener = null;

    public interface OnTypeListener {
        void onFinished();
    }

    public final void setOnTypeListener(OnTypeListener listener) {
        this.listener = listener;
    }

    /**
     * A String argument resolves to this overload rather than TextView's CharSequence setText.
     * Null or empty text is ignored.
     */
    public final void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            finished = false;
            this.text = text;
            interval = 20;
            this.post(new TypeWriterStartTask(this));
        }
    }

    public final void appendText(String text) {
        // Typing that reached the end (its timer stopped) goes on with the appended text.
        if (finished && this.text != null) startTimer(this);
        finished = false;
        this.text = this.text + text;
    }

    public final void stop() {
        cancelTimer();
    }

    final class TypeTask extends TimerTask {
        final TypeWriterTextView textView = TypeWriterTextView.this;

        @Override
        public final void run() {
            // The timer thread must not touch the view, so each tick is posted to run on the UI
            // thread.
            TypeWriterTextView.this.post(new TypeWriterStepTask(this));
        }
    }

    final void cancelTimer() {
        if (timer != null) {
            // Cancelling stops future runs. A run already in progress still posts its step.
            timer.cancel();
            timer = null;
        }
    }

    // Restarts the timer that types the text step by step
    static void startTimer(TypeWriterTextView view) {
        view.cancelTimer();
        view.timer = new Timer();
        // The first run is immediate, then one follows every interval ms after the previous run
        // ends. interval is read when scheduling, so later changes need a restart.
        view.timer.schedule(view.new TypeTask(), 0L, view.interval);
    }

    /**
     * Always returns true after setting the flag.
     */
    static boolean markFinished(TypeWriterTextView view) {
        view.finished = true;
        return true;
    }

    int interval = 20;
    /**
     * Starts true, so appendText before any setText does not start a timer.
     */
    boolean finished = true;
}
