/*
 * Pauses Picasso requests tagged with ActivityMemberActivity while the member list scrolls, and
 * resumes them when it is idle. The activity serves as both the Picasso context and the tag, so
 * only requests tagged with that activity are affected.
 */
package com.bralatix.module.Activity;

import android.support.v7.widget.RecyclerView;

/**
 * 活动成员列表滚动监听
 */
final class MemberScrollListener extends RecyclerView.OnScrollListener {
    private ActivityMemberActivity activity;

    MemberScrollListener(ActivityMemberActivity activityActivity) {
        activity = activityActivity;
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
            com.squareup.picasso.Picasso.with(activity).resumeTag(activity);
        } else {
            // Dragging and settling both pause loading.
            com.squareup.picasso.Picasso.with(activity).pauseTag(activity);
        }
    }
}
