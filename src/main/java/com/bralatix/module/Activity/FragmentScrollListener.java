/*
 * Pauses Picasso requests tagged with the fragment while the list is being dragged or settling,
 * and resumes them once it is idle. As a result, images load only after scrolling stops. Only
 * requests tagged with this same fragment object are affected.
 */
package com.bralatix.module.Activity;

import android.support.v7.widget.RecyclerView;

/**
 * 活动列表滚动监听
 */
final class FragmentScrollListener extends RecyclerView.OnScrollListener {
    private ActivityFragment fragment;

    FragmentScrollListener(ActivityFragment activityFragment) {
        fragment = activityFragment;
    }

    /**
     * 列表滚动状态改变回调
     *
     * @param recyclerView RecyclerView
     * @param newState     new state
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        /* Idle状态时启动图片加载 */
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            com.squareup.picasso.Picasso.with(fragment.getActivity()).resumeTag(fragment);
        } else {
            // Any state other than idle, dragging or settling included, pauses loading.
            com.squareup.picasso.Picasso.with(fragment.getActivity()).pauseTag(fragment);
        }
    }
}
