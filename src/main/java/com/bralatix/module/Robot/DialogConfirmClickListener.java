/*
 * Click handler that opens the confirm dialog through showConfirmDialog and then dismisses
 * cancelDialog, so one dialog replaces the other.
 */
package com.bralatix.module.Robot;

import android.view.View;

final class DialogConfirmClickListener
  implements View.OnClickListener {
  private RobotFirmwareUpgradeActivity activity = null;

  DialogConfirmClickListener(RobotFirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    this.activity.showConfirmDialog();
    this.activity.cancelDialog.dismiss();
  }
}
