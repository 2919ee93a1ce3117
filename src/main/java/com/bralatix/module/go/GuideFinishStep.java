/*
 * Last guide step. It closes the rank popup if one exists and hides the views that were used only
 * for the guide. It then restores scanRange from the user data, redraws the location marker and
 * recentres the map on the user.
 */
package com.bralatix.module.go;

import android.view.View;

final class GuideFinishStep implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {
	private CampListGuideStep campListStep;

	GuideFinishStep(CampListGuideStep campListStep) {
		this.campListStep = campListStep;
	}

	@Override
	public final void onDismiss() {
		// The null check lets this step run whether or not a rank popup was created.
		if (this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.rankPopup != null) {
			this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.rankPopup.dismiss();
		}

		// Hides the guide-only views again.
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mVRange.setVisibility(View.INVISIBLE);
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mIvMonster.setVisibility(View.INVISIBLE);
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mIvBoss.setVisibility(View.INVISIBLE);
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mIvElement.setVisibility(View.INVISIBLE);
		// scanRange is reset from userData before updateLocationMarker, so the marker is redrawn
		// with the user's own range rather than the value held while the guide ran.
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.scanRange = this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.userData.getScanRange();
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.updateLocationMarker();
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.zoomToUser();
	}
}
