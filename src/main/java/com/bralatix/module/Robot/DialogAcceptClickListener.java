/*
 * Click handler that sets the static needConfirmQuit flag, posts message 14 so
 * FirmwareUpgradeHandler calls startUpgradeCheck, and then dismisses cancelDialog.
 */
package com.bralatix.module.Robot;

import android.view.View;

/**
 *  接受固件升级
 */

final class DialogAcceptClickListener
  implements View.OnClickListener {
  private RobotFirmwareUpgradeActivity activity = null;

  DialogAcceptClickListener(RobotFirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    RobotFirmwareUpgradeActivity.needConfirmQuit = true;
    this.activity.handler.sendEmptyMessage(14);
    this.activity.cancelDialog.dismiss();
  }
}
