/*
 * Restarts location on ActivityActivity1's locationHelper on pull-to-refresh. If the helper is
 * null, the refresh triggers nothing here.
 */
package com.bralatix.module.Activity;

/**
 * 活动列表刷新监听
 */
final class ActivityRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private ActivityActivity1 activity;

    ActivityRefreshListener(ActivityActivity1 activityActivity) {
        activity = activityActivity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (activity.locationHelper != null) {
            activity.locationHelper.start();
        }
    }
}
