/*
 * Waits one second on whichever thread runs it, then posts a ContentSender built from itself to
 * the activity's UI thread.
 */
package com.bralatix.module.School.ui;

/**
 * 延时1s后回到主线程执行
 */
final class EditActivityDelayedTask implements Runnable {

    final EditActivity activity;


    EditActivityDelayedTask(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void run() {
        // The sleep blocks the calling thread; if interrupted, the trace is printed and the post
        // still runs.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.activity.runOnUiThread(new ContentSender(this));
    }
}
