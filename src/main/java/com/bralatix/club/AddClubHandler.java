/*
 * Takes a chosen province, city and area, with names and codes, from message 333 and stores them
 * on the add-club activity, then shows them in its place text.
 */
package com.bralatix.club;

import android.os.Handler;
import android.os.Message;

final class AddClubHandler extends Handler {
    private AddClubActivity activity;

    AddClubHandler(AddClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 333:
                // Names go to placeName, placeDetail and pendingText, and codes go to province,
                // city and area. The text line below reads only the names.
                activity.placeName = msg.getData().getString("province");
                activity.placeDetail = msg.getData().getString("city");
                activity.pendingText = msg.getData().getString("area");
                activity.city = msg.getData().getString("cityCode");
                activity.area = msg.getData().getString("areaCode");
                activity.province = msg.getData().getString("provinceCode");
                new StringBuilder().append(activity.province).append(activity.city).append(activity.area);
                // countryType 1 goes with the fixed 中国 prefix written into placeText below.
                activity.countryType = 1;
                activity.placeText.setText("中国 " + activity.placeName + " " + activity.placeDetail + " " + activity.pendingText);
                break;
        }
        super.handleMessage(msg);
    }
}
