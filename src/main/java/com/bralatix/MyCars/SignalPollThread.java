package com.bralatix.MyCars;

import android.os.Message;

/**
 * Poll for light synchronizing signal
 */
final class SignalPollThread extends Thread {
  
  private AddOfficialLightForV8Activity activity;
  
  /**
   * Construct this thread
   * @param activity the activity object
   */
  SignalPollThread (AddOfficialLightForV8Activity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void run () {
    super.run();
    try {
      Thread.sleep(3000);
    } catch (InterruptedException e) {
      e.printStackTrace ();
    }
    // The first read comes only after a fixed 3 second wait; an interrupt cuts the wait short and
    // the read still happens.
    int num = AddOfficialLightForV8Activity.requestTransferStart(activity, activity.checksum);
    // The current synchronizing progress
    int currentProgress = num / activity.lightData.length;
    // Inform progress bar to advance
    Message msg = activity.handler.obtainMessage ();
    msg.arg1 = (int) ((long) num * 1000 / activity.lightData.length);
    msg.what = 6;
    activity.handler.sendMessage (msg);
    int count = 0;
    // Wait till synchronizing completes or 3 times of failure
    while (activity.lightState != 1 && !activity.destroyed) {
      count ++;
      // The check comes before the sleep, so the third pass reports failure without a third extra
      // read.
      if (count >= 3) {
        // The synchronizing is deemed to be failure, inform UI handler
        activity.handler.sendEmptyMessage (886);
        return;
      }
      try {
        Thread.sleep (500);
      } catch (InterruptedException e) {
        e.printStackTrace ();
      }
      num = AddOfficialLightForV8Activity.requestTransferStart(activity, activity.checksum);
    }
    // Nothing is posted once the activity is destroyed, so the handler never gets messages for a
    // dead screen.
    if (!activity.destroyed) {
      currentProgress = num / activity.lightData.length;
      if (currentProgress >= 1) {
        // Synchronizing complete, inform UI handler
        activity.queryLightStatus ();
        activity.handler.sendEmptyMessage (1);
      } else {
        // Track synchronizing progress
        msg = activity.handler.obtainMessage ();
        msg.arg1 = (int) ((long) num * 1000 / activity.lightData.length);
        msg.what = 6;
        activity.handler.sendMessage (msg);
      
        msg = activity.handler.obtainMessage ();
        // arg1 carries the raw count, not the scaled progress, so the handler can show partial
        // figures.
        msg.arg1 = num;
        msg.what = 3;
        activity.handler.sendMessage (msg);
      }
    }
  }
}
