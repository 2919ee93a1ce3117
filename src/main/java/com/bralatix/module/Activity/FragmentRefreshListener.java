/*
 * Restarts locating through ActivityFragment's locationHelper on pull-to-refresh, so the location
 * callback decides what to load. If the helper is null, the refresh triggers nothing here.
 */
package com.bralatix.module.Activity;

/**
 * 活动列表刷新监听
 */
final class FragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private ActivityFragment fragment;

    FragmentRefreshListener(ActivityFragment activityFragment) {
        fragment = activityFragment;
    }

    /**
     * 刷新列表数据时回调
     *
     * @param refreshLayout 刷新布局
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (fragment.locationHelper != null) {
            fragment.locationHelper.start();
        }
    }
}
