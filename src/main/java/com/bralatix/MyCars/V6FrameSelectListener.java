/*
 * Passes the tapped frame's index to BrightLightsForV6Activity.selectFrame, which does the frame
 * selection for the v6 editor.
 */
package com.bralatix.MyCars;

import com.linearlistview.LinearListView;

/**
 * v6及以上帧选择监听器
 */
final class V6FrameSelectListener implements LinearListView.OnItemClickListener {
    private BrightLightsForV6Activity activity;

    V6FrameSelectListener(BrightLightsForV6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, android.view.View view, int index, long id) {
        BrightLightsForV6Activity.selectFrame(activity, index);
    }
}
