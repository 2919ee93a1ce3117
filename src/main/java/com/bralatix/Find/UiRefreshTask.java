/*
 * Posted by DelayedRefreshTask to the UI thread; reloads that fragment's question-and-answer list,
 * then its message list.
 */
package com.bralatix.Find;

final class UiRefreshTask implements Runnable {

    private DelayedRefreshTask task;

    UiRefreshTask(DelayedRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FindFragment.loadDiscoveryQaList(task.fragment);
        FindFragment.loadDiscoveryMessageList(task.fragment);
    }
}
