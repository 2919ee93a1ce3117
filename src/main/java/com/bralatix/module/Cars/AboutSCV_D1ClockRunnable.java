/*
 * Ticks about once a second on whatever thread runs it, posting a new SearchRunnable to the
 * activity's UI thread until the activity's running flag turns false.
 */
package com.bralatix.module.Cars;

final class AboutSCV_D1ClockRunnable implements Runnable {
    
    final AboutSCV_D1_Activity mActivity;
    
    AboutSCV_D1ClockRunnable(AboutSCV_D1_Activity activity) {
        mActivity = activity;
    }
    
    @Override
    public void run() {
        while (mActivity.running) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mActivity.runOnUiThread(new SearchRunnable(this));
        }
    }
}
