/*
 * Third guide step. When the boss guide closes, it highlights the element icon with its guide text
 * and chains RangeGuideStep, reaching the activity through the boss and manor steps.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class ElementGuideStep implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {
	final BossGuideStep bossStep;

	ElementGuideStep(BossGuideStep bossStep) {
		this.bossStep = bossStep;
	}

	@Override
	public final void onDismiss() {
		ViewHelper.showGuide(this.bossStep.manorStep.initRunnable.activity, this.bossStep.manorStep.initRunnable.activity.mIvElement, 2, 48, this.bossStep.manorStep.initRunnable.activity.getString(R.string.game_update_element_guide), new RangeGuideStep(this));
	}
}
