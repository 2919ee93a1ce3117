/*
 * Manages the camera preview for CarSpeedFragment's SurfaceView. On create, it starts voice
 * recording, opens or reuses the camera, rotates the preview 90°, and starts the preview on the
 * surface. On destroy, it stops the preview. Each callback keeps `fragment.previewHolder` pointing
 * at the live holder, or null once the surface is gone.
 */
package com.bralatix.module.NewCars;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机预览 Surface 回调
 */
final class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    private CarSpeedFragment fragment;

    PreviewSurfaceCallback(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Voice recording starts before the camera is touched, and it runs even if the camera
        // setup below throws.
        fragment.voiceRecord();
        // The Surface has been created, acquire the camera and tell it where to draw.
        try {
            // An existing camera is reused, so opening it again does not fail.
            if (fragment.camera == null)
                fragment.camera = Camera.open();
            // A 90° rotation is applied to the preview display.
            fragment.camera.setDisplayOrientation(90);
            Camera.Parameters parameters = fragment.camera.getParameters();
            parameters.setPreviewFrameRate(5);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.set("jpeg-quality", 85);

            fragment.camera.setPreviewDisplay(holder);
            // The flag is set before `startPreview()`, so `surfaceDestroyed` will stop the preview
            // even if starting it fails.
            fragment.previewing = true;
            fragment.camera.startPreview();
        } catch (IOException e) {
            // Only an IOException from `setPreviewDisplay` is caught. The holder is still recorded
            // below.
            e.printStackTrace();
        }
        fragment.previewHolder = holder;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
        // Only the holder reference is refreshed; size and format changes are not acted on.
        fragment.previewHolder = holder;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        fragment.onPreviewSurfaceDestroyed();
        // The preview is stopped only when it was started, so a second destroy or a failed start
        // is a no-op.
        if (fragment.camera != null && fragment.previewing) {
            fragment.camera.stopPreview();
            fragment.previewing = false;
        }
        fragment.previewHolder = null;
    }
}
