/*
 * Receives a location fix for ActivityFragment and chooses which request to send. It stops the
 * location client first, so a single start gives a single result. With a fix, it saves the
 * coordinates. If selectedActivity is null, it silently reloads the activity list with the current
 * search text and paging. If selectedActivity is set, it sends the finish request with those
 * coordinates. With a null location, it loads the list at 0.0, 0.0.
 */
package com.bralatix.module.Activity;

import com.baidu.location.BDLocation;
import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.location.LocationHelper;

/**
 * 定位结果回调
 */
final class LocationReceiveListener implements LocationHelper.LocationCallback {
    private ActivityFragment fragment;

    LocationReceiveListener(ActivityFragment activityFragment) {
        fragment = activityFragment;
    }

    /**
     * 获取位置信息后回调
     *
     * @param location {@link BDLocation}
     */
    @Override
    public void onLocation(BDLocation location) {
        /* 停止获取位置信息 */
        fragment.locationHelper.client.stop();

        // A null location still reloads the list, only without real coordinates.
        if (location != null) {
            /* 保存经纬度 */
            ActivityFragment.saveLocation(fragment, location);

            // selectedActivity is set only by a start-button tap in ActivityItemListener, so null
            // means the fix was for a plain reload.
            if (null == fragment.selectedActivity) {
                /* 从服务器获取活动列表数据 */
                fragment.sendRequestSilently(ActivityApiManager.getActivityList(fragment.longitude,
                        fragment.latitude, fragment.edtSearch.getText().toString(),
                        1, fragment.pageNo, fragment.pageSize));
            } else {
                /* 发送结束打卡命令 */
                fragment.sendRequest(ActivityApiManager.finishActivity(
                        fragment.selectedActivity.getTaskId(), fragment.longitude, fragment.latitude));
            }
        } else {
            /* 从服务器获取活动列表数据 */
            fragment.sendRequestSilently(ActivityApiManager.getActivityList(0.0, 0.0,
                    fragment.edtSearch.getText().toString(), 1, fragment.pageNo, fragment.pageSize));
        }
    }
}
