package com.bralatix.MyCars;

import android.view.View;

/**
 * v8以上帧删除事件监听器
 */
final class V8FrameDeleteListener implements View.OnClickListener {
    /**
     * position is fixed when the row is bound, so the adapter must be refreshed after every
     * removal.
     */
    private BrightLightsForV8Activity.FrameAdapter adapter;
    private int position;

    V8FrameDeleteListener(BrightLightsForV8Activity.FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Deleting is ignored when one frame is left, so the list never becomes empty.
     */
    @Override
    public void onClick(View v) {
        // 至少保留一帧
        if (adapter.activity.frames.size() != 1) {
            adapter.activity.frames.remove(position);
            // If the removed frame came before the selected one, or was last and selected, the
            // index moves back one to keep the same frame and stay in range.
            if (position < adapter.activity.selectedFrameIndex
                    || adapter.activity.selectedFrameIndex >= adapter.activity.frames.size()) {
                adapter.activity.selectedFrameIndex--;
            }
            adapter.notifyDataSetChanged();
        }

    }

}
