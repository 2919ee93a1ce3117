/*
 * Click handler that dismisses confirmDialog first and then finishes RobotFirmwareUpgradeActivity,
 * so the dialog closes before its activity goes.
 */
package com.bralatix.module.Robot;

import android.view.View;

final class DialogExitClickListener
  implements View.OnClickListener {
  private RobotFirmwareUpgradeActivity activity = null;

  DialogExitClickListener(RobotFirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    this.activity.confirmDialog.dismiss();
    this.activity.finish();
  }
}
