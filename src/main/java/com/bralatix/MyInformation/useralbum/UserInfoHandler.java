/*
 * Applies picker messages to UserInfoActivity's fields and views on this handler's thread. Message
 * 333 carries province, city and area names with their codes; they are stored, regionType becomes
 * 1, and the region label is rebuilt. Message 777 copies the "time" entry into dateText. Other
 * codes are ignored.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.Handler;
import android.os.Message;

/**
 * 用于UserInfoActivity个人信息界面的Handler
 */
final class UserInfoHandler extends Handler {
    private UserInfoActivity activity;

    UserInfoHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 333:
                activity.provinceName = msg.getData().getString("province");
                activity.cityName = msg.getData().getString("city");
                activity.areaName = msg.getData().getString("area");
                activity.cityCode = msg.getData().getString("cityCode");
                activity.areaCode = msg.getData().getString("areaCode");
                activity.provinceCode = msg.getData().getString("provinceCode");
                new StringBuilder().append(activity.provinceCode).append(activity.cityCode).append(activity.areaCode);
                // regionType 1 matches the value CountryPickListener sets when China is chosen.
                activity.regionType = 1;
                // For example, the names A, B and C give "中国 A B C". A missing key is shown as
                // "null", because string concatenation turns a null into that text.
                activity.regionText.setText("中国 " + activity.provinceName + " " + activity.cityName + " " + activity.areaName);
                break;
            case 777:
                String timeZoon = msg.getData().getString("time");
                // A missing "time" entry passes null to setText.
                activity.dateText.setText(timeZoon);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
