/*
 * Handler through which the worker threads, the dialog listeners and the version callback drive
 * the UI and upgrade state of RobotFirmwareUpgradeActivity. Message codes update progress, show
 * toasts or dialogs, start follow-up steps, or set canUpgrade and needConfirmQuit together with
 * the status text. Codes that are not listed do nothing here beyond the base Handler.
 */
package com.bralatix.module.Robot;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * 机器人固件升级
 */
final class FirmwareUpgradeHandler
  extends Handler
{
  private RobotFirmwareUpgradeActivity activity;

  FirmwareUpgradeHandler(RobotFirmwareUpgradeActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
      case 6:
        // arg1 is progress in tenths of a percent; arg1 = 537 sets the bar to 53 by integer
        // division and sets the text to "53.7%".
        this.activity.progressBar.setProgress(message.arg1 / 10);
        this.activity.progressText.setText(message.arg1 / 10.0F + "%");
        break;
      case 4:
        Toast.makeText(activity, activity.getString(R.string.src_startsending), Toast.LENGTH_LONG).show();
        break;
      case 5:
        Toast.makeText(activity, this.activity.getString(R.string.src_fwerror), Toast.LENGTH_LONG).show();
        break;
      case 1:
        // Success clears the quit guard and disables canUpgrade before showing result dialog 1.
        RobotFirmwareUpgradeActivity.needConfirmQuit = false;
        this.activity.canUpgrade = false;
        this.activity.statusText.setText(this.activity.getString(R.string.src_updatesuccess));
        this.activity.showResultDialog(1);
        break;
      // Codes 0 and 1408 both return the screen to a retryable state; only code 0 also shows a
      // toast.
      case 0:
        Toast.makeText(activity, this.activity.getString(R.string.src_sendfail), Toast.LENGTH_LONG).show();
        RobotFirmwareUpgradeActivity.needConfirmQuit = false;
        this.activity.canUpgrade = true;
        this.activity.statusText.setText(this.activity.getString(R.string.layout_update));
        break;
      case 1408:
        RobotFirmwareUpgradeActivity.needConfirmQuit = false;
        this.activity.canUpgrade = true;
        this.activity.statusText.setText(this.activity.getString(R.string.layout_update));
        break;
      case 745:
        // The latest version is already installed, so both the flag and the layout's clickability
        // are turned off; case 3 turns them back on.
        this.activity.canUpgrade = false;
        this.activity.upgradeLayout.setClickable(false);
        this.activity.statusText.setText(this.activity.getString(R.string.src_lastestver));
        break;
      case 99:
        // Posted by FirmwareCopyThread once the download has finished.
        this.activity.readFirmwareFile();
        break;
      case 3:
        // Posted by FirmwareVersionCallback when an upgrade is allowed.
        this.activity.upgradeLayout.setClickable(true);
        this.activity.canUpgrade = true;
        this.activity.progressText.setText(this.activity.getString(R.string.src_clicktoupdate));
        break;
      case 11:
        this.activity.showResultDialog(2);
        break;
      case 7:
        this.activity.showInterruptDialog();
        break;
      case 13:
        // Posted by FirmwareTransferThread after more than five failed handshake passes, while
        // that thread waits on activity.lock.
        this.activity.showQuitDialog(2);
        break;
      case 14:
        // Posted by DialogAcceptClickListener.
        this.activity.startUpgradeCheck();
        break;
    }
    super.handleMessage(message);
  }
}
