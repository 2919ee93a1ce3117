/*
 * Turns each sensor reading into compass and preview updates on the fragment. The compass image
 * rotates against the first value, and the second value shows or hides the movie surface.
 */
package com.bralatix.module.NewCars;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;

final class CompassSensorListener implements SensorEventListener {
  private CarSpeedDataFragment fragment;
  CompassSensorListener(CarSpeedDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSensorChanged(SensorEvent event) {
    float azimuth = event.values[0];
    this.fragment.mIvCarSpeedCompass.setRotation(-azimuth);
    // Showing needs a value below -90 and hiding needs one above 0. Between the two, visibility
    // stays as it is, so readings near one edge don't flicker.
    if (event.values[1] < -90.0F && this.fragment.mSfvMovie.getVisibility() == View.INVISIBLE) {
      this.fragment.mSfvMovie.setVisibility(View.VISIBLE);
    } else {
      if (event.values[1] > 0.0F && this.fragment.mSfvMovie.getVisibility() == View.VISIBLE) {
        this.fragment.mSfvMovie.setVisibility(View.INVISIBLE);
      }

    }
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}
