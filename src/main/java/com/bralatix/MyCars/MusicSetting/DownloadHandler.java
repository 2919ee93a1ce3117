package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Routes enable requests from album rows to the album activity.
 */
final class DownloadHandler extends Handler
{
  private MusicAlbumFragment activity;

  DownloadHandler(MusicAlbumFragment paramMusicAlbumFragment)
  {
    this.activity = paramMusicAlbumFragment;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // What 33 carries a bundle with url, id, name and albumid keys, as built by
    // EnableClickListener.
    case 33:
      Bundle localBundle = paramMessage.getData();
      try
      {
        // A failure to start sending is printed and swallowed, so the handler keeps working.
        this.activity.albumActivity.startSendMusic(localBundle.getString("url"), localBundle.getString("id"), localBundle.getString("name"), localBundle.getString("albumid"));
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    super.handleMessage(paramMessage);
  }
}
