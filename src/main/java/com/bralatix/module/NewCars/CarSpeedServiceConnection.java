/*
 * Handles the bind to RecordService for CarSpeedFragment. On connect, it stores the service on the
 * fragment and configures the service's video size and density from the activity's default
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
final class CarSpeedServiceConnection implements ServiceConnection {

    private CarSpeedFragment fragment;

    CarSpeedServiceConnection(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        DisplayMetrics metrics = new DisplayMetrics();
        // These are the display's pixel size and dpi, for example 1080×1920 at 480 dpi, and they
        // are passed unchanged to `setVideoConfig`.
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The binder must come from RecordService. Any other IBinder would throw a
        // ClassCastException here.
        RecordService.RecordBinder binder = (RecordService.RecordBinder) iBinder;
        fragment.recordService = binder.getRecordService();
        fragment.recordService.setVideoConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
