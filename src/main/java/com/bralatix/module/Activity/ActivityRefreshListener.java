package com.bralatix.module.Activity;

/**
 * 活动列表刷新监听
 */
final class ActivityRefreshListener implements com.scwang.smartrefresh.layout.d.b_2 {
    private ActivityActivity1 activity;

    ActivityRefreshListener(ActivityActivity1 activityActivity) {
        activity = activityActivity;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // Pull-to-refresh works through location; with no helper the refresh does nothing.
        if (activity.locationHelper != null) {
            activity.locationHelper.start();
        }
    }
}
