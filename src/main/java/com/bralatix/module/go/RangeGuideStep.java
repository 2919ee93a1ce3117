/*
 * Fourth guide step. When the element guide closes, it highlights the mVRange view with its guide
 * text and chains HeadGuideStep, reaching the activity through the element, boss and manor steps.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class RangeGuideStep implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {
	final ElementGuideStep elementStep;

	RangeGuideStep(ElementGuideStep elementStep) {
		this.elementStep = elementStep;
	}

	@Override
	public final void onDismiss() {
		ViewHelper.showGuide(this.elementStep.bossStep.manorStep.initRunnable.activity, this.elementStep.bossStep.manorStep.initRunnable.activity.mVRange, 2, 48, this.elementStep.bossStep.manorStep.initRunnable.activity.getString(R.string.game_update_range_guide), new HeadGuideStep(this));
	}
}
