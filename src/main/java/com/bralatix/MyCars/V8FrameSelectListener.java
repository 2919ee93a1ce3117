/*
 * Selects the tapped frame in the v8 editor, loading its colours into the light view and redrawing
 * the frame list.
 */
package com.bralatix.MyCars;

import com.bralatix.JavaBean.FrameData;
import com.linearlistview.LinearListView;

/**
 * v8及以上帧选择监听器
 */
final class V8FrameSelectListener implements LinearListView.OnItemClickListener {
    private BrightLightsForV8Activity activity;

    V8FrameSelectListener(BrightLightsForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, android.view.View view, int position, long id) {
        // The index is stored first; V8FrameDeleteListener reads selectedFrameIndex to keep the
        // selection in step when frames are removed.
        activity.selectedFrameIndex = position;
        FrameData selectedFrame = activity.frames.get(position);
        int[] colors = selectedFrame.getColors();
        activity.lightsView.setColors(colors);
        selectedFrame.setSelected(true);
        // Every other frame is cleared so exactly one is marked selected before the adapter
        // redraws.
        for (int i = 0; i < activity.frames.size(); i++) {
            if (i != position) {
                activity.frames.get(i).setSelected(false);
            }
            new StringBuilder(" ").append(activity.frames.get(i).toString());
        }
        activity.frameAdapter.notifyDataSetChanged();
    }
}
