/*
 * Fifth guide step. When the range guide closes, it highlights the information head area with its
 * guide text and chains CampListGuideStep, reaching the activity through the range, element, boss
 * and manor steps.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class HeadGuideStep implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {
	final RangeGuideStep rangeStep;

	HeadGuideStep(RangeGuideStep rangeStep) {
		this.rangeStep = rangeStep;
	}

	@Override
	public final void onDismiss() {
		ViewHelper.showGuide(this.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity, this.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mRlInformationHead, 2, 48, this.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.getString(R.string.game_update_head_guide), new CampListGuideStep(this));
	}
}
