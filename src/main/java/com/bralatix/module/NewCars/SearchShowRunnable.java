/*
 * Sets the fragment's rotate animator to one-second cycles, on the UI thread where
 * SearchAnimationTask posts it.
 */
package com.bralatix.module.NewCars;

final class SearchShowRunnable implements Runnable {
  private SearchAnimationTask task;
  SearchShowRunnable(SearchAnimationTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    this.task.fragment.rotateAnimator.setDuration(1000L);
  }
}
