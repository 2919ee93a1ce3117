/*
 * Runs a loop on the AsyncTask background thread that publishes progress once a second with no
 * end. Each progress update, on the UI thread, animates the fragment's value toward a new random
 * target, using the fragment's mileage field as the previous target.
 */
package com.bralatix.module.NewCars;

import android.animation.ValueAnimator;
import android.os.AsyncTask;
import android.view.animation.LinearInterpolator;

final class SpeedSearchTask extends AsyncTask<Object, Object, Object> {
  final CarSpeedDataFragment fragment;
  SpeedSearchTask(CarSpeedDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    return this.runPollingLoop();
  }

  @Override
  protected final void onProgressUpdate(Object[] values) {
    super.onProgressUpdate((Void[]) values);
    // Targets fall in [0, 1200), and those under 300 are negated: 150 becomes -150 while 700
    // stays. So every target lies in (-300, 0] or [300, 1200).
    double target = Math.random() * 1200.0D;
    if (target < 300.0D) {
      target = 0.0D - target;
    }
    // The animator runs from 0 to the difference from the previous target over one second, and the
    // new target is stored at once for the next update.
    float delta = (float) (target - this.fragment.mileage);
    fragment.loopAnimator = ValueAnimator.ofFloat(new float[]{0.0F, delta});
    fragment.loopAnimator.setDuration(1000L);
    fragment.loopAnimator.setInterpolator(new LinearInterpolator());
    this.fragment.mileage = target;
    this.fragment.loopAnimator.addUpdateListener(new SpeedProgressUpdater(this, delta));
    this.fragment.loopAnimator.start();
  }

  private Void runPollingLoop() {
    while(true) {

      try {
        Thread.sleep(1000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      this.publishProgress(new Void[0]);
    }
  }
}
