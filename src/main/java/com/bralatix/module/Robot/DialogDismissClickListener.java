/*
 * Click handler that only dismisses the activity's confirmDialog, changing no upgrade state, so
 * the screen stays open.
 */
package com.bralatix.module.Robot;

import android.view.View;

final class DialogDismissClickListener
  implements View.OnClickListener {
  private RobotFirmwareUpgradeActivity activity = null;

  DialogDismissClickListener(RobotFirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    this.activity.confirmDialog.dismiss();
  }
}
