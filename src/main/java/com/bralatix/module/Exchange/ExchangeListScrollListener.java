/*
 * Pauses Picasso loads tagged with ExchangeListActivity while its list scrolls, and resumes them
 * once scrolling stops.
 */
package com.bralatix.module.Exchange;

import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.Picasso;

final class ExchangeListScrollListener extends RecyclerView.OnScrollListener {
    private ExchangeListActivity activity;

    ExchangeListScrollListener(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state resumes loading; dragging and settling both pause it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE){//停止滑动
            Picasso.with(activity).resumeTag(activity);
        } else {//正常滑动
            Picasso.with(activity).pauseTag(activity);
        }
    }
}
