package com.bralatix.module.Activity;

import android.support.v7.widget.RecyclerView;

/**
 * Calls one method of com.squareup.picasso.Picasso when scrolling stops and a different one while it scrolls,
 * passing the host activity.
 */
final class ActivityScrollListener extends RecyclerView.OnScrollListener
{
    private MyActivityFragment fragment;

    ActivityScrollListener(MyActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动
            // The idle state is checked first, and every other scroll state takes the second
            // branch.
            com.squareup.picasso.Picasso.with(fragment.getActivity()).resumeTag(fragment.getActivity());
        } else { // 开始滚动
            com.squareup.picasso.Picasso.with(fragment.getActivity()).pauseTag(fragment.getActivity());
        }
    }
}
