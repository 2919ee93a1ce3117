package com.bralatix.module.School.ui;

final class PullDownRefreshTask implements Runnable {
    final SchoolRefreshListener owner;

    PullDownRefreshTask(SchoolRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        // Waits about one second off the UI thread before reloading from page 0.
        try {
            Thread.sleep(1000);
        }catch (InterruptedException e){
            e.printStackTrace();
        }

        // getActivity() is null if the fragment has detached during the wait; nothing is run then.
        android.app.Activity activity = owner.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new PullDownRefreshRunnable(this));
        }
    }

}
