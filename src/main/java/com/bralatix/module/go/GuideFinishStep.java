package com.bralatix.module.go;

/**
 * Last guide step: puts the map back into normal play after the tutorial.
 */
final class GuideFinishStep implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {
	private CampListGuideStep campListStep;

	GuideFinishStep(CampListGuideStep campListStep) {
		this.campListStep = campListStep;
	}

	@Override
	public final void onDismiss() {
		// The popup may never have been created, so it is dismissed only if it exists.
		if (this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.rankPopup != null) {
			this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.rankPopup.dismiss();
		}

		// Hides the guide-only views again, since value 4 is View.INVISIBLE.
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mVRange.setVisibility(4);
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mIvMonster.setVisibility(4);
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mIvBoss.setVisibility(4);
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.mIvElement.setVisibility(4);
		// Swaps the guide range for the user's real scan range before the marker is redrawn with
		// it.
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.scanRange = this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.userData.getScanRange();
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.updateLocationMarker();
		this.campListStep.headStep.rangeStep.elementStep.bossStep.manorStep.initRunnable.activity.zoomToUser();
	}
}
