/*
 * Collects phone GPS fixes from broadcasts into the fragment's gpsDataList and uploads them in
 * batches. Each fix is converted by CoordinateUtils.toGpsCoordinate, split into hemisphere letters
 * and absolute values in DMS form, and stored as a GPSData. When the list reaches ten entries it
 * is posted together with the car and then emptied.
 */
package com.bralatix.module.Cars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.JavaBean.CarFunction.GPSData;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;

final class GpsReceiver extends BroadcastReceiver {
    private CarFragmentOld fragment;

    GpsReceiver(CarFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 发送GPS请求
        if (action.equals(AppConstants.GPS_ACTION)) {
            // 得到GPS的 经纬度 卫星数量 高度 方向 速度 定位时间
            double latitude = intent.getDoubleExtra("latitude", 0);                // 纬度
            // Missing extras default to 0 and positionTime to null, so an intent without
            // coordinates yields a fix at 0,0.
            double longitude = intent.getDoubleExtra("longitude", 0);            // 经度
            int satelliteNum = intent.getIntExtra("satelliteNum", 0);        // 卫星数量
            double accuracy = intent.getDoubleExtra("accuracy", 0);        // 定位精度
            double altitude = intent.getDoubleExtra("altitude", 0);            // 高度
            double speed = intent.getDoubleExtra("speed", 0);                // 速度
            double direction = intent.getDoubleExtra("direction", 0); // 方向
            String positionTime = intent.getStringExtra("positionTime");    // 定位时间

            LatLng sourceLatLng = new LatLng(latitude, longitude);
            LatLng latLng = CoordinateUtils.toGpsCoordinate(sourceLatLng);
            // The sign gives the hemisphere and is then dropped, since degreesToDms receives the
            // absolute value. For example, latitude -33.5 gives "S" and 33.5 is passed on.
            String latitudeDir = latLng.latitude >= 0 ? "N" : "S";
            String longitudeDir = latLng.longitude >= 0 ? "E" : "W";
            double latitudeDms = CoordinateUtils.degreesToDms(Math.abs(latLng.latitude));
            double longitudeDms = CoordinateUtils.degreesToDms(Math.abs(latLng.longitude));

            // The list is created lazily on the first fix, so the fragment may leave it null until
            // then.
            if (fragment.gpsDataList == null) {
                fragment.gpsDataList = new ArrayList<>();
            }

            GPSData gpsData = new GPSData();
            gpsData.setLatitude(latitudeDms);                        // 纬度
            gpsData.setLatitudeDir(latitudeDir);                    // 纬度方向
            gpsData.setLongitude(longitudeDms);                    // 经度
            gpsData.setLongitudeDir(longitudeDir);                    // 经度方向
            gpsData.setSatelliteNum(satelliteNum);                    // 卫星数量
            gpsData.setAccuracy(accuracy);                            // 定位精度
            gpsData.setAltitude(altitude);                            // 海拔高度
            gpsData.setSpeed(speed);                                // 速度
            gpsData.setDirection(direction);                // 方向
            gpsData.setPositionTime(positionTime);                // 定位时间

            fragment.gpsDataList.add(gpsData);

            // 每累计10条GPS数据批量上传一次
            if (fragment.gpsDataList.size() >= 10) {
                fragment.sendRequestWithOptions(fragment.apiManager.postBatchPhoneGPSRequest(fragment.car, fragment.gpsDataList), false, false);
                fragment.gpsDataList.clear();
            }
        }
    }
}
