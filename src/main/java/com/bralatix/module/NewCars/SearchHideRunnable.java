/*
 * On the UI thread, stops the search circle's rotation, starts the fragment's car-speed task and
 * plays the fade animation on the search panel.
 */
package com.bralatix.module.NewCars;

final class SearchHideRunnable implements Runnable {
  private SearchAnimationTask task;
  SearchHideRunnable(SearchAnimationTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    this.task.fragment.rotateAnimator.cancel();
    CarSpeedDataFragment.startCarSpeedTask(this.task.fragment);
    this.task.fragment.mRlSearchDevice.startAnimation(this.task.alphaAnimation);
  }
}
