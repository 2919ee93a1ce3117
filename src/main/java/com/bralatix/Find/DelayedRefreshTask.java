/*
 * Waits half a second on the thread that runs it. Then, if the fragment still has an activity, it
 * posts UiRefreshTask to the UI thread to reload the discovery lists.
 */
package com.bralatix.Find;

import android.app.Activity;

final class DelayedRefreshTask implements Runnable {

    final FindFragment fragment;

    DelayedRefreshTask(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // 延时500毫秒
            Thread.sleep(500);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new UiRefreshTask(this));
        }
    }
}
