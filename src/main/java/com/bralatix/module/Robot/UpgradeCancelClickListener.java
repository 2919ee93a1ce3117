/*
 * Closes cancelDialog. With action 2 it first notifies activity.lock, which wakes
 * FirmwareTransferThread from its wait so that it resets its counter and retries the handshake.
 */
package com.bralatix.module.Robot;

import android.view.View;

final class UpgradeCancelClickListener
  implements View.OnClickListener
{
  private RobotFirmwareUpgradeActivity activity = null;
  private int action = 0;
  
  UpgradeCancelClickListener(RobotFirmwareUpgradeActivity activity, int action)
  {
    this.activity = activity;
    this.action = action;
  }
  
  public final void onClick(View view)
  {
    if (this.action == 2) {
      synchronized (this.activity.lock)
      {
        this.activity.lock.notify();
      }
    }
    this.activity.cancelDialog.dismiss();
  }
}
