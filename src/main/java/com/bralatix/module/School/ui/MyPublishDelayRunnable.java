/*
 * Waits one second on whichever thread runs it, then posts a RefreshTaskRunnable to the UI thread;
 * an interrupt only cuts the wait short.
 */
package com.bralatix.module.School.ui;

final class MyPublishDelayRunnable implements Runnable {
  final MyPubslishActivity activity;

  MyPublishDelayRunnable(MyPubslishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      Thread.sleep(1000L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    this.activity.runOnUiThread(new RefreshTaskRunnable(this));
  }
}
