/*
 * Runs on the UI thread, posted by PullDownRefreshTask after its one-second wait. It reloads
 * courses from page 0 and then ends the refresh indicator.
 */
package com.bralatix.module.School.ui;

final class PullDownRefreshRunnable implements Runnable {
    private PullDownRefreshTask task;

    PullDownRefreshRunnable(PullDownRefreshTask task) {
        this.task = task;
    }

    @Override
    public final void run() {

        // - 重新加载
        task.owner.fragment.loadCourses(0);

        task.owner.fragment.mLvSchoolMain.onRefreshComplete();
    }

}
