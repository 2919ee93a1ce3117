package com.bralatix.MyCars;

import com.linearlistview.LinearListView;

/**
 * v6及以上帧选择监听器
 */
final class V6FrameSelectListener implements LinearListView.b_2 {
    /**
     * Holds the activity whose light view follows the chosen frame.
     */
    private BrightLightsForV6Activity activity;

    V6FrameSelectListener(BrightLightsForV6Activity activity) {
        this.activity = activity;
    }

    /**
     * The tapped frame's index is passed straight to setupLightView.
     */
    @Override
    public void a(int index) {
        activity.setupLightView(index);
    }
}
