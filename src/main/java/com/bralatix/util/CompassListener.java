/*
 * Feeds the orientation sensor's heading into the Baidu map's "my location" marker. Call register
 * to start listening and unregister to stop. setLocation supplies the position and accuracy that
 * each marker update is built from, and getHeading returns the last heading that was recorded.
 */
package com.bralatix.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationData;

public final class CompassListener implements SensorEventListener {
    /** The context. */
    private Context context;
    /** The Baidu map. */
    private BaiduMap map;
    /** The current location. */
    private BDLocation location;

    private SensorManager sensorManager;
    private Sensor compassSensor;

    private int accuracy = 0;
    private float lastHeading = 0;

    public CompassListener(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    /**
     * Creates the sensor manager and sensor lazily on the first call, so unregister must only be
     * called after a register.
     */
    public final void register() {
        if (sensorManager == null)
            sensorManager = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);

        if (compassSensor == null)
            compassSensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ORIENTATION);

        sensorManager.registerListener(this, compassSensor,
                SensorManager.SENSOR_DELAY_UI);
    }

    public final void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor,
            int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float headingDegree = event.values[0];
            // The marker is updated only when the heading moves more than one degree from the last
            // recorded one. From 10.0, a reading of 10.8 is ignored and 11.2 is applied.
            if (Math.abs(headingDegree - lastHeading) > 1.0) {
                if (map != null && location != null) {
                    MyLocationData data = new MyLocationData.Builder()
                            .accuracy(accuracy).direction(headingDegree)
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    map.setMyLocationData(data);
                }
                // Recorded even when no map or location is set, so getHeading follows the sensor
                // before setLocation has been called.
                lastHeading = headingDegree;
            }
        }
    }

    public final float getHeading() {
        return lastHeading;
    }

    public final void setLocation(BDLocation location, int accuracy) {
        this.location = location;
        this.accuracy = accuracy;
    }
}
