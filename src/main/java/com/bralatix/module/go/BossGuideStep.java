/*
 * Runs when the manor guide closes. It removes the temporary land polygon that ManorGuideStep
 * drew, then highlights the boss icon and chains ElementGuideStep as the next step.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.map.Overlay;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class BossGuideStep implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {
	final ManorGuideStep manorStep;

	private Overlay overlay;

	BossGuideStep(ManorGuideStep manorStep, Overlay overlay) {
		this.manorStep = manorStep;
		this.overlay = overlay;
	}

	@Override
	public final void onDismiss() {
		// The overlay is removed first so the polygon does not stay on the map after its guide
		// step.
		this.overlay.remove();
		ViewHelper.showGuide(this.manorStep.initRunnable.activity, this.manorStep.initRunnable.activity.mIvBoss, 2, 48, this.manorStep.initRunnable.activity.getString(R.string.game_map_boss_guide), new ElementGuideStep(this));
	}
}
