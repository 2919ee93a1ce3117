/*
 * Performs the handshake with the robot on a worker thread and then hands it the firmware bytes.
 * It sends version info for update.bin and keeps resending every 500 ms until activity.sendResult
 * becomes 1. After too many tries it posts message 13 and blocks on activity.lock until another
 * thread notifies it. On success it reports zero progress and passes firmwareData to
 * sendFirmwareData.
 */
package com.bralatix.module.Robot;

import android.os.Message;

/**
 * 机器人固件升级：发送升级文件给机器人
 */
final class FirmwareTransferThread extends Thread {
  private RobotFirmwareUpgradeActivity activity = null;

  FirmwareTransferThread(RobotFirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  public final void run() {
    int result = 0;
    activity.sendVersionInfo("update.bin"); //握手信息

    // Ends when sendResult becomes 1 or when destroyed is set, for example by
    // UpgradeExitClickListener.
    while (activity.sendResult != 1 && !activity.destroyed) {
      // Passes 1 to 5 each sleep and resend, so six sends go out in total before pass 6 posts
      // message 13.
      result++;
      if (result > 5) { //握手失败超过5次，提示用户并等待
        activity.handler.sendEmptyMessage(13);
        synchronized (activity.lock) {
          try {
            // After a notify the counter restarts and five more attempts follow; an interrupt
            // skips the reset, so the next pass posts message 13 again at once.
            activity.lock.wait();
            result = 0;
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      } else { //握手失败不超过5次，重新发送
        try {
          Thread.sleep(500L);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        this.activity.sendVersionInfo("update.bin");
      }
    }

    if (!activity.destroyed) {  //握手成功
      Message message = new Message();

      // Message 6 with arg1 0 shows 0.0%, and message 4 then shows the start toast.
      message.arg1 = 0;
      message.what = 6;
      activity.handler.sendMessage(message);
      activity.handler.sendEmptyMessage(4);

      // Checked again because destroyed may have been set while the messages were being posted.
      if (!activity.destroyed) {
        activity.progressBar.setProgress(0);
        RobotFirmwareUpgradeActivity.needConfirmQuit = true;

        if (activity.firmwareData.length > 0) {
          activity.sendFirmwareData(activity.firmwareData);
        } else {
          // An empty firmwareData sends nothing; message 5 shows the error toast and the quit
          // guard is cleared.
          activity.handler.sendEmptyMessage(5);
          RobotFirmwareUpgradeActivity.needConfirmQuit = false;
        }
      }
    }
  }
}
