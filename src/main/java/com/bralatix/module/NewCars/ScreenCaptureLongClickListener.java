/*
 * On long press, asks for screen-capture permission when no recording is running, on API 21 or
 * later. The result returns to the fragment under request code 1.
 */
package com.bralatix.module.NewCars;

import android.content.Intent;
import android.os.Build;
import android.view.View;

/**
 * 长按录屏监听
 */
final class ScreenCaptureLongClickListener implements View.OnLongClickListener {

    private CarSpeedFragment fragment;

    ScreenCaptureLongClickListener(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        // 录屏接口
        if (!fragment.recordService.isRecording()) {
            // 开始录制
            // API21以上版本才可以使用录屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The fragment's `projectionManager` must already be set, since the capture intent
                // is built from it.
                Intent captureIntent = fragment.projectionManager.createScreenCaptureIntent();
                // Request code 1 identifies this capture request in the fragment's activity
                // result.
                fragment.startActivityForResult(captureIntent, 1);
            }
        }
        // Returning false leaves the long press unconsumed, so the view's normal click may still
        // fire.
        return false;
    }
}
