/*
 * Sixth guide step. When the head guide closes, it opens the rank list popup, waits, then
 * highlights the rank list view and chains GuideFinishStep. The activity is reached through the
 * back references of every earlier step.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class CampListGuideStep implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {
	final HeadGuideStep headStep;

	CampListGuideStep(HeadGuideStep headStep) {
		this.headStep = headStep;
	}

	@Override
	public final void onDismiss() {
		this.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.showRankPopup(this.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mLlGameMapRankList, false);

		// Give the rank list popup time to appear before highlighting it
		try {
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The guide anchors on mVRanklist, which belongs with the popup opened above;
		// GuideFinishStep later dismisses that popup.
		ViewHelper.showGuide(this.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity, this.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mVRanklist, 2, 48, this.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.getString(R.string.game_camp_list_guide), new GuideFinishStep(this));
	}
}
