/*
 * Click handler that clears needConfirmQuit and posts message 0, so the handler shows the
 * src_sendfail toast and sets canUpgrade back to true, then dismisses cancelDialog.
 */
package com.bralatix.module.Robot;

import android.view.View;

/**
 *  拒绝执行固件升级
 */

final class DialogRejectClickListener
  implements View.OnClickListener {
  private RobotFirmwareUpgradeActivity activity = null;

  DialogRejectClickListener(RobotFirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    RobotFirmwareUpgradeActivity.needConfirmQuit = false;
    this.activity.handler.sendEmptyMessage(0);
    this.activity.cancelDialog.dismiss();
  }
}
