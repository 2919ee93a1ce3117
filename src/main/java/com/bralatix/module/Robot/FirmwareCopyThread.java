/*
 * Downloads sourcePath into update.bin in the app's files directory off the main thread, then
 * posts message 99 so the handler runs readFirmwareFile; if the download throws, the trace is
 * printed and nothing is posted.
 */
package com.bralatix.module.Robot;

import com.bralatix.util.HttpUtil;

/**
 * 机器人固件升级：下载固件升级文件
 */
final class FirmwareCopyThread
  extends Thread
{
  private RobotFirmwareUpgradeActivity activity = null;
  private String sourcePath = "";
  
  FirmwareCopyThread(RobotFirmwareUpgradeActivity activity, String sourcePath)
  {
    this.activity = activity;
    this.sourcePath = sourcePath;
  }
  
  public final void run()
  {
    try
    {
      HttpUtil.downloadFile(this.sourcePath, this.activity.getFilesDir() + "/update.bin");
      this.activity.handler.sendEmptyMessage(99);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
