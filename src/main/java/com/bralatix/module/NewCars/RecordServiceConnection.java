/*
 * Handles the bind to RecordService for CarSpeedDataFragment. On connect, it stores the service on
 * the fragment and sets the service's video width, height and dpi from the activity's default
 * display.
 */
package com.bralatix.module.NewCars;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.DisplayMetrics;

/**
 * 录屏服务连接回调
 */
final class RecordServiceConnection implements ServiceConnection {

    private CarSpeedDataFragment fragment;

    RecordServiceConnection(CarSpeedDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        DisplayMetrics metrics = new DisplayMetrics();
        // These are the display's pixel size and density, for example 1080×1920 at 480 dpi, and
        // they go straight to `setVideoConfig`.
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The binder must be a RecordService.RecordBinder, or the cast throws.
        RecordService.RecordBinder binder = (RecordService.RecordBinder) iBinder;
        fragment.recordService = binder.getRecordService();
        fragment.recordService.setVideoConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
