/*
 * Receives a place pick as a message with what 333. It copies the province, city and area names
 * and their codes from the message bundle into AddCampActivity fields, sets the country type to 1
 * and shows the joined place text; other messages change nothing here.
 */
package com.bralatix.module.go.camp;

import android.os.Handler;
import android.os.Message;

/**
 * 地点选择回调
 */
final class AreaSelectHandler extends Handler {

    private AddCampActivity activity;

    AreaSelectHandler(AddCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 333:
                activity.placeNameLine = msg.getData().getString("province");
                activity.placeDetail = msg.getData().getString("city");
                activity.placeExtra = msg.getData().getString("area");

                // cityName and provinceName receive the codes from the bundle; the display names
                // are held in placeNameLine, placeDetail and placeExtra.
                activity.cityName = msg.getData().getString("cityCode");
                activity.areaCode = msg.getData().getString("areaCode");
                activity.provinceName = msg.getData().getString("provinceCode");
                new StringBuilder().append(activity.provinceName).append(activity.cityName)
                        .append(activity.areaCode);
                activity.countryType = 1;// 默认中国
                activity.placeText.setText("中国 " + activity.placeNameLine + " "
                        + activity.placeDetail + " " + activity.placeExtra);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
