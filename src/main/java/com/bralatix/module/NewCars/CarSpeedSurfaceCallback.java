/*
 * Ties the fragment's camera preview to the life of its surface, writing the shared camera,
 * cameraOpened and surfaceHolder fields of CarSpeedDataFragment. On creation it calls the
 * fragment's enterTransparentMode, opens the camera if none is held and starts a portrait preview.
 * On destruction it calls exitTransparentMode, stops a running preview and clears the holder.
 */
package com.bralatix.module.NewCars;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

final class CarSpeedSurfaceCallback implements SurfaceHolder.Callback {
  private CarSpeedDataFragment fragment;
  CarSpeedSurfaceCallback(CarSpeedDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder) {
    CarSpeedDataFragment.enterTransparentMode(this.fragment);
    try {
      // Reuses a camera kept from an earlier surface, so recreating the surface does not open it
      // again.
      if (this.fragment.camera == null) {
        this.fragment.camera = Camera.open();
      }
      this.fragment.camera.setDisplayOrientation(90);
      Camera.Parameters parameters = this.fragment.camera.getParameters();
      parameters.setPreviewFrameRate(5);
      parameters.setPictureFormat(256);
      parameters.set("jpeg-quality", 85);
      this.fragment.camera.setPreviewDisplay(holder);
      this.fragment.cameraOpened = true;
      this.fragment.camera.startPreview();
    } catch (IOException e) {
      e.printStackTrace();
    }

    this.fragment.surfaceHolder = holder;
  }

  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    this.fragment.surfaceHolder = holder;
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder) {
    CarSpeedDataFragment.exitTransparentMode(this.fragment);
    // If setPreviewDisplay threw, cameraOpened is still false, so a preview that never started is
    // not stopped.
    if (this.fragment.camera != null && this.fragment.cameraOpened) {
      this.fragment.camera.stopPreview();
      this.fragment.cameraOpened = false;
    }

    this.fragment.surfaceHolder = null;
  }
}
