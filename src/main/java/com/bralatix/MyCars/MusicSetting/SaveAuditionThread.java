/*
 * Downloads an audition file on a background thread to a fixed external-storage path. On success
 * it posts code 99 with the url; on any exception it posts code 7. AuditionHandler then loads the
 * file or shows an error.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Environment;
import android.os.Message;

import com.bralatix.util.HttpUtil;

final class SaveAuditionThread extends Thread
{
  private String url;
  private MusicAuditionActivity activity;

  SaveAuditionThread(MusicAuditionActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public final void run()
  {
    try
    {
      // Each download overwrites the same file, so the message sent below refers to the latest
      // one.
      HttpUtil.downloadFile(this.url, Environment.getExternalStorageDirectory() + "/inmotion/audition.rmf");
      Message message = new Message();
      message.what = 99;
      message.obj = this.url;
      this.activity.handler.sendMessage(message);
    }
    catch (Exception e) {
      e.printStackTrace();
      // Code 7 makes AuditionHandler show the error toast and hide the progress layout.
      this.activity.handler.sendEmptyMessage(7);
    }
  }
}
