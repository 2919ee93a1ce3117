/*
 * Forwards each accelerometer reading from the system sensor to the control view, which turns the
 * tilt into a joystick position; accuracy changes are ignored.
 */
package com.bralatix.MyCars;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/** 加速计传感器监听类 */
final class AccelerometerListener implements SensorEventListener {

    private MyCarControlView owner;

    AccelerometerListener(MyCarControlView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Indexes 0, 1 and 2 hold the x, y and z axes of the accelerometer event.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        owner.applyTilt(x, y, z);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
