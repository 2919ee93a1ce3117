/*
 * Click handler that only dismisses the activity's cancelDialog and leaves canUpgrade and
 * needConfirmQuit untouched.
 */
package com.bralatix.module.Robot;

import android.view.View;

final class DialogCancelClickListener
  implements View.OnClickListener {
  private RobotFirmwareUpgradeActivity activity = null;

  DialogCancelClickListener(RobotFirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    this.activity.cancelDialog.dismiss();
  }
}
