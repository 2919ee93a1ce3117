/*
 * Runnable that shows the first guide over the activity's mBtGameCarSubmitSn view. It gives that
 * guide a HardBaseGuideStepListener, which shows the next guide when the first one closes.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class HardBaseGuideRunnable implements Runnable {
  /**
   * Package-visible so that HardBaseGuideStepListener can reach the activity through this
   * runnable.
   */
  final GameHardBaseActivity activity;

  HardBaseGuideRunnable(GameHardBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    ViewHelper.showGuide(this.activity, this.activity.mBtGameCarSubmitSn, 4, 48, this.activity.getString(R.string
        .game_hard_base_car_guide), new HardBaseGuideStepListener(this));
  }
}
