/*
 * Runs on the UI thread, posted by PullUpLoadTask. It loads the page given by the fragment's
 * currentPage, which counts the pages already loaded, and then ends the refresh indicator.
 */
package com.bralatix.module.School.ui;

final class PullUpLoadRunnable implements Runnable {
    private PullUpLoadTask task;

    PullUpLoadRunnable(PullUpLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {

        // - 加载更多数据
        task.owner.fragment.loadCourses(task.owner.fragment.currentPage);

        task.owner.fragment.mLvSchoolMain.onRefreshComplete();
    }

}
