/*
 * Abandons the upgrade. It sets destroyed and clears needConfirmQuit before the action-2 notify,
 * so that FirmwareTransferThread, once woken, sees destroyed and leaves its loop instead of
 * retrying. It then dismisses cancelDialog and finishes the activity.
 */
package com.bralatix.module.Robot;

import android.view.View;

/**
 * 退出固件升级提示框
 */
final class UpgradeExitClickListener
  implements View.OnClickListener {
  private RobotFirmwareUpgradeActivity activity = null;
  private int action = 0;

  UpgradeExitClickListener(RobotFirmwareUpgradeActivity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  public final void onClick(View view) {
    this.activity.destroyed = true;
    RobotFirmwareUpgradeActivity.needConfirmQuit = false;

    if (this.action == 2) {
      synchronized (this.activity.lock) {
        this.activity.lock.notify();
      }
    }
    this.activity.cancelDialog.dismiss();
    this.activity.finish();
  }
}
