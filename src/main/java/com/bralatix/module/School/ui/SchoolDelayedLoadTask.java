/*
 * Sleeps one second on the running thread, then posts a SchoolLoadFinishTask to the owner's
 * activity UI thread; that task reaches the activity through this task's owner field.
 */
package com.bralatix.module.School.ui;

/**
 * 延时1s加载数据
 */
final class SchoolDelayedLoadTask implements Runnable {

    final SchoolRefreshListener2 owner;

    SchoolDelayedLoadTask(SchoolRefreshListener2 schoolRefreshListener2) {
        this.owner = schoolRefreshListener2;
    }

    @Override
    public final void run() {
        // An interrupt only prints the trace; the post still runs.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        owner.activity.runOnUiThread(new SchoolLoadFinishTask(this));
    }
}
