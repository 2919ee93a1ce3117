/*
 * Pauses Picasso requests tagged with the host ActivityActivity1 while its list scrolls, and
 * resumes them once scrolling goes idle.
 */
package com.bralatix.module.Activity;

import android.support.v7.widget.RecyclerView;

final class ActivityScrollListener2 extends RecyclerView.OnScrollListener
{
    private ActivityActivity1 activity;

    ActivityScrollListener2(ActivityActivity1 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        // Any state other than SCROLL_STATE_IDLE counts as scrolling. The activity itself is the
        // tag, so only requests made with that tag are paused.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动
            com.squareup.picasso.Picasso.with(activity).resumeTag(activity);
        } else { // 开始滚动
            com.squareup.picasso.Picasso.with(activity).pauseTag(activity);
        }
    }
}
