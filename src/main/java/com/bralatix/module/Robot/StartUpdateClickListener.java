/*
 * Starts the firmware download by passing firmwarePath, which FirmwareVersionCallback set, to
 * loadFirmwareFile. It then clears canUpgrade while the download runs, switches the texts to
 * src_updating and src_fwdloding, and closes confirmDialog.
 */
package com.bralatix.module.Robot;

import android.view.View;

import com.bralatix.ble.R;

final class StartUpdateClickListener
  implements View.OnClickListener {
  private RobotFirmwareUpgradeActivity activity = null;

  StartUpdateClickListener(RobotFirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    this.activity.loadFirmwareFile(this.activity.firmwarePath);
    this.activity.canUpgrade = false;
    this.activity.statusText.setText(this.activity.getString(R.string.src_updating));
    this.activity.progressText.setText(this.activity.getString(R.string.src_fwdloding));

    this.activity.confirmDialog.dismiss();
  }
}
