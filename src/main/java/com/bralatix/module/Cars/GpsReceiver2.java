/*
 * Collects location broadcasts for a CarFragment and uploads them in batches. Each GPS_ACTION
 * intent becomes a GPSData record. The map manager converts the position to GPS coordinates, each
 * axis is split into a hemisphere letter and an absolute value passed through degreesToDms, and
 * the record stores the satellite count, accuracy, altitude, speed, direction and time. When the
 * fragment's list reaches ten records they go out in one request.
 */
package com.bralatix.module.Cars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.JavaBean.CarFunction.GPSData;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;

final class GpsReceiver2 extends BroadcastReceiver {
    private CarFragment fragment;

    GpsReceiver2(CarFragment carFragment) {
        this.fragment = carFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppConstants.GPS_ACTION)) {
            // Missing numeric extras default to 0, and a missing positionTime is stored as null.
            double latitude = intent.getDoubleExtra("latitude", 0.0D);
            double longitude = intent.getDoubleExtra("longitude", 0.0D);
            int satelliteNum = intent.getIntExtra("satelliteNum", 0);
            double accuracy = intent.getDoubleExtra("accuracy", 0.0D);
            double altitude = intent.getDoubleExtra("altitude", 0.0D);
            double speed = intent.getDoubleExtra("speed", 0.0D);
            double direction = intent.getDoubleExtra("direction", 0.0D);
            String positionTime = intent.getStringExtra("positionTime");

            LatLng baiduLatLng = new LatLng(latitude, longitude);
            LatLng gpsLatLng = this.fragment.mapManager.toGpsCoordinate(baiduLatLng);
            // The sign becomes a letter and the magnitude is converted separately. For example,
            // latitude -33.9 gives "S", and 33.9 goes to degreesToDms.
            String latitudeDir = gpsLatLng.latitude >= 0.0D ? "N" : "S";
            String longitudeDir = gpsLatLng.longitude >= 0.0D ? "E" : "W";
            double dmsLatitude = this.fragment.mapManager.degreesToDms(Math.abs(gpsLatLng.latitude));
            double dmsLongitude = this.fragment.mapManager.degreesToDms(Math.abs(gpsLatLng.longitude));

            // The list is created on first use, so the fragment may start with it null.
            if (this.fragment.gpsDataList == null) {
                this.fragment.gpsDataList = new ArrayList<>();
            }

            GPSData gpsData = new GPSData();
            gpsData.setLatitude(dmsLatitude);
            gpsData.setLatitudeDir(latitudeDir);
            gpsData.setLongitude(dmsLongitude);
            gpsData.setLongitudeDir(longitudeDir);
            gpsData.setSatelliteNum(satelliteNum);
            gpsData.setAccuracy(accuracy);
            gpsData.setAltitude(altitude);
            gpsData.setSpeed(speed);
            gpsData.setDirection(direction);
            gpsData.setPositionTime(positionTime);

            this.fragment.gpsDataList.add(gpsData);

            // At ten records the batch is sent and the same list object is emptied in place, so
            // the next broadcast starts a fresh batch of ten.
            if (this.fragment.gpsDataList.size() >= 10) {
                this.fragment.sendRequestWithOptions(this.fragment.carDataApiManager.postBatchPhoneGPSRequest(this.fragment.carData, this.fragment.gpsDataList), false, false);
                this.fragment.gpsDataList.clear();
            }
        }
    }
}
