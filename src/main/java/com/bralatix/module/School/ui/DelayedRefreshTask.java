/*
 * Runs on a worker thread started by a pull-down. It waits about a second, then posts
 * ListRefreshRunnable to the UI thread of the listener's activity.
 */
package com.bralatix.module.School.ui;

final class DelayedRefreshTask implements Runnable {
    DelayedRefreshTask(SchoolRefreshListener2 listener) {this.listener = listener;}

    @Override
    public final void run() {
        try{
            Thread.sleep(1000);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
        this.listener.activity.runOnUiThread(new ListRefreshRunnable(this));
    }

    final SchoolRefreshListener2 listener;
}
