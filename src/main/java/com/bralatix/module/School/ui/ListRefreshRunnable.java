/*
 * Ends a pull-to-refresh by reloading courses from index 0 on the activity reached through
 * holder.listener, then closing the list's refresh indicator.
 */
package com.bralatix.module.School.ui;

final class ListRefreshRunnable implements Runnable {
    private DelayedRefreshTask holder;

    ListRefreshRunnable(DelayedRefreshTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.listener.activity.loadCourses(0);
        this.holder.listener.activity.mLvSchoolMain.onRefreshComplete();
    }
}
