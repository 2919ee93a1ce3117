/*
 * On whatever thread runs it, calls loadCourses(0, true) on the holder's activity and then calls
 * stopRefresh on that activity's list view.
 */
package com.bralatix.module.School.ui;

final class RefreshTaskRunnable implements Runnable {
    private MyPublishDelayRunnable activityHolder;

    RefreshTaskRunnable(MyPublishDelayRunnable holder) {this.activityHolder = holder;}

    @Override
    public final void run() {
        this.activityHolder.activity.loadCourses(0, true);
        this.activityHolder.activity.mLvSchoolMain.stopRefresh();
    };
}
