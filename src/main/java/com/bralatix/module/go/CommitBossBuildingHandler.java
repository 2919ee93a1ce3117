/*
 * Receives the region picked on the boss building page as message 333, whose bundle carries three
 * names and three codes. It stores these strings on the activity, writes the names into the
 * select-place text, starts a forward geocode and shows the progress layout. Any other message
 * code goes straight to the base handler.
 */
package com.bralatix.module.go;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.search.geocode.GeoCodeOption;

final class CommitBossBuildingHandler extends Handler {

    private CommitBossBuildingActivity activity;

    CommitBossBuildingHandler(CommitBossBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 333:
                //省
                activity.street = msg.getData().getString("province");
                //市
                activity.town = msg.getData().getString("city");
                //区
                activity.county = msg.getData().getString("area");
                //市的编码
                activity.city = msg.getData().getString("cityCode");
                //区的编码
                activity.area = msg.getData().getString("areaCode");
                //省的编码
                activity.province = msg.getData().getString("provinceCode");
                // The province, city and area names held in street, town and county are joined
                // with single spaces after a fixed prefix. The geocode then uses town as the city
                // and county as the address.
                activity.mTvGameCommitSelectPlace.setText("中国 " + activity.street + " " + activity.town + " " + activity.county);
                activity.geoCoder.geocode(new GeoCodeOption().city(activity.town).address(activity.county));
                activity.mProgressLayout.setVisibility(View.VISIBLE);
                break;
        }
        super.handleMessage(msg);
    }
}
