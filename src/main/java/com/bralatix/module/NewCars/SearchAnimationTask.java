/*
 * Runs a two-step search sequence. Five seconds after starting it posts SearchShowRunnable to the
 * UI thread, and five seconds later SearchHideRunnable, which carries this task's fade animation.
 * It sleeps, so it must run off the UI thread.
 */
package com.bralatix.module.NewCars;

import android.app.Activity;
import android.view.animation.AlphaAnimation;

final class SearchAnimationTask implements Runnable {
  final AlphaAnimation alphaAnimation;
  final CarSpeedDataFragment fragment;
  SearchAnimationTask(CarSpeedDataFragment fragment, AlphaAnimation alphaAnimation) {
    this.fragment = fragment;
    this.alphaAnimation = alphaAnimation;
  }

  @Override
  public final void run() {
    try {
      Thread.sleep(5000L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    // A null activity means the fragment is no longer attached, so the sequence ends at that
    // point.
    Activity activity = this.fragment.getActivity();
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(new SearchShowRunnable(this));

    try {
      Thread.sleep(5000L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    activity = this.fragment.getActivity();
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(new SearchHideRunnable(this));
  }
}
