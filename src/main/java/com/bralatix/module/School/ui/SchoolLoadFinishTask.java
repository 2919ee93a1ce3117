/*
 * Runs on the UI thread after SchoolDelayedLoadTask's wait: it reloads the activity's current page
 * of courses and then ends the pull-to-refresh indicator.
 */
package com.bralatix.module.School.ui;

final class SchoolLoadFinishTask implements Runnable {

    private SchoolDelayedLoadTask delayTask;

    SchoolLoadFinishTask(SchoolDelayedLoadTask runnable) {
        this.delayTask = runnable;
    }

    @Override
    public final void run() {
        this.delayTask.owner.activity.loadCourses(this.delayTask.owner.activity.pageIndex);
        this.delayTask.owner.activity.mLvSchoolMain.onRefreshComplete();
    }
}
