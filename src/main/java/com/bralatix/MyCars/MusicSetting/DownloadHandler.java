/*
 * Forwards code 33 from album rows to the album activity's startSendMusic, using the url, id, name
 * and albumid from the Bundle; exceptions are printed, and other codes are ignored.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler
{
  private MusicAlbumFragment fragment;

  DownloadHandler(MusicAlbumFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 33:
      Bundle data = msg.getData();
      try
      {
        this.fragment.albumActivity.startSendMusic(data.getString("url"), data.getString("id"), data.getString("name"), data.getString("albumid"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    super.handleMessage(msg);
  }
}
