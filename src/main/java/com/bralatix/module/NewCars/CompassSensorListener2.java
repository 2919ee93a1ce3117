/*
 * Drives the speed page's compass and view-mode switching from sensor events. `event.values[0]`
 * rotates the compass image. `values[1]` moves between the portrait view and the visible
 * SurfaceView through `fragment.counter`. For car types "14" and "10", `values[2]` and `values[1]`
 * also lock or release the activity's landscape orientation. `counter` is shared state holding
 * `modePortrait`, `modeLandscape` or `modeLockedLandscape`, and each branch checks it before
 * changing it.
 */
package com.bralatix.module.NewCars;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.util.AppConstants;

/**
 * 方向传感器,监听并响应陀螺仪变化
 */
final class CompassSensorListener2 implements SensorEventListener {

    private CarSpeedFragment fragment;

    CompassSensorListener2(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Compass and surface switching happen only on ViewPager page 1, with the record service
        // bound, not recording, and Bluetooth connected.
        if (fragment.parentFragment.mViewPaper.getCurrentItem() == 1&&fragment.recordService!=null && !fragment.recordService.isRecording() &&
                BleManager.getInstance().isConnected()) {
            // The image is rotated by the negative azimuth, so at 90 it turns -90 and stays
            // aligned as the phone turns.
            float azimuth = event.values[0];
            fragment.mIvCarSpeedCompass.setRotation(-azimuth);
            // This branch switches from portrait to the surface view when `values[1]` drops below
            // -90, for example -95, and the surface is still hidden.
            if (fragment.counter == CarSpeedFragment.modePortrait && event.values[1] < -90 && fragment.mSfvMovie
                    .getVisibility() == View.INVISIBLE) {
                // Without camera permission the mode stays portrait. The denial and toast are
                // shown only if recording has not started. The return also skips the disconnect
                // and orientation-lock checks below for this event.
                if (!fragment.cameraPermitted) {
                    if (!fragment.recordStarted) {
                        fragment.cameraPermissionDenied();
                        Toast.makeText(fragment.getActivity(), R.string.permission_deny,
                                Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                //竖屏向横屏切换
                fragment.mIvCarSpeedOutCircle.setVisibility(View.INVISIBLE);
                fragment.mSfvMovie.setVisibility(View.VISIBLE);
                // Setting the mode here stops this branch from running again until the landscape
                // branch below resets it.
                fragment.counter = fragment.modeLandscape;
                //如果显示扩展列表
                if (fragment.recyclerViewFunction.getVisibility() == View.VISIBLE){
                    //停止发送扩展功能选择结果
                    CarSpeedFragment.hideFunctionPanel(fragment);//收起二级菜单
                }
            } else if (fragment.counter == fragment.modeLandscape && event.values[1] > 0 &&
                    fragment
                            .mSfvMovie.getVisibility() == View.VISIBLE) {
                        //横屏向竖屏屏切换
                fragment.mSfvMovie.setVisibility(View.INVISIBLE);
                // Any positive `values[1]` while in landscape hides the surface and returns to
                // portrait.
                fragment.counter = CarSpeedFragment.modePortrait;
            }
        }

        // This check runs on every page. A Bluetooth disconnect while in landscape forces the
        // surface hidden and the mode back to portrait.
        if (fragment.counter == fragment.modeLandscape && !BleManager.getInstance().isConnected()) {
            fragment.mSfvMovie.setVisibility(View.INVISIBLE);
            fragment.counter = CarSpeedFragment.modePortrait;
        }
        // Orientation locking applies only when car data exists, its type matches "14" or "10"
        // under `AppConstants.isModel`, and page 1 is showing.
        if (fragment.carData != null && (AppConstants.isModel(fragment.carData.getCarType(), "14") || AppConstants.isModel
                (fragment.carData.getCarType(),
                        "10")) && fragment.parentFragment.mViewPaper.getCurrentItem() == 1) {
            // A `values[2]` beyond ±70, for example 75 or -80, in portrait while connected locks
            // the sensor landscape orientation.
            if (fragment.counter == CarSpeedFragment.modePortrait && (event.values[2] > 70 || event
                    .values[2] <
                    -70) && BleManager.getInstance().isConnected()) {//倾角大于70度的情况,方向锁定横屏
                fragment.getActivity().setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                // From here only the release branch below can leave `modeLockedLandscape`.
                fragment.counter = fragment.modeLockedLandscape;
            } else if (fragment.counter == fragment.modeLockedLandscape && (event.values[1] < -50 ||
                    !BleManager
                            .getInstance().isConnected())) {//倾角小于-50度或断开连接的情况,恢复竖屏
                // The lock is released when `values[1]` drops below -50, for example -60, or when
                // Bluetooth disconnects.
                fragment.getActivity().setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                fragment.counter = CarSpeedFragment.modePortrait;
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
