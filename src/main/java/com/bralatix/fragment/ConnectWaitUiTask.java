package com.bralatix.fragment;

import com.bralatix.util.AppConstants;

/**
 * Shows the connection failure on the UI thread if the device did not connect.
 */
final class ConnectWaitUiTask implements Runnable {

  /**
   * {@link ConnectWaitTask} instance response to this.
   */
  private ConnectWaitTask task;

  /**
   * Create a task that reports a failed connection.
   *
   * @param connectWaitTask  {@link ConnectWaitTask} instance response to this.
   */
  ConnectWaitUiTask(ConnectWaitTask connectWaitTask) {
    task = connectWaitTask;
  }

  @Override
  public final void run() {
    //超时连接失败
    if (!AppConstants.secondaryInfoReceived) {
      task.activity.carFragment.showConnectFail();
    }
  }
}
