package com.bralatix.fragment;

import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.util.AppConstants;

/**
 * Sends the start frame to the current Bluetooth device until it is connected or the retries run out.
 */
final class ConnectWaitTask implements Runnable {

  /**
   * MainActivity instance this task belongs to.
   */
  final MainActivity activity;

  /**
   * Create a task that will retry the current Bluetooth device until timeout.
   *
   * @param mainActivity MainActivity instance this task belongs to.
   */
  ConnectWaitTask(MainActivity mainActivity) {
    activity = mainActivity;
  }

  @Override
  public final void run() {
    activity.carFragment.postUiUpdate();
    int i = 0;
    while (true) {
      // Stops when the car has answered with its second info frame (0x0F060102) or after 11 sends,
      // about 100 ms apart, so roughly 1.1 seconds.
      if (!AppConstants.secondaryInfoReceived && i <= 10) {
        i++;
        activity.bleManager.writeMessage(CarMessageCodec.buildStartFrame());
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      } else {
        break;
      }
    }
    // The result is always posted back to the UI thread, whether or not the device connected.
    activity.runOnUiThread(new ConnectWaitUiTask(this));
  }
}
