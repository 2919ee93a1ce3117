package com.bralatix.module.School.ui;

final class RefreshTaskRunnable implements Runnable {
    private MyPublishDelayRunnable activityHolder;

    RefreshTaskRunnable(MyPublishDelayRunnable holder) {this.activityHolder = holder;}

    @Override
    public final void run() {
        MyPubslishActivity.prepareList(this.activityHolder.activity);
        this.activityHolder.activity.mLvSchoolMain.b();
    };
}
