/*
 * When the first guide is dismissed, shows a simple guide over mBtGameWeaponSubmit with the same 4
 * and 48 arguments. It reaches the activity through the runnable, so the two guides appear one
 * after the other.
 */
package com.bralatix.module.go;

import com.blog.www.guideview.GuideBuilder;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class HardBaseGuideStepListener implements GuideBuilder.OnVisibilityChangedListener {
  private HardBaseGuideRunnable runnable;

  HardBaseGuideStepListener(HardBaseGuideRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final void onDismiss() {
    ViewHelper.showGuideSimple(this.runnable.activity, this.runnable.activity
            .mBtGameWeaponSubmit, 4, 48, this.runnable.activity.getString
            (R.string
        .game_hard_base_guide));
  }
}
