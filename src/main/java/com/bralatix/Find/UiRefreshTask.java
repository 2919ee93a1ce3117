package com.bralatix.Find;

final class UiRefreshTask implements Runnable {

    private DelayedRefreshTask task;

    UiRefreshTask(DelayedRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.refreshData();
        task.fragment.refreshViews();
    }
}
