package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class AlbumHandler extends Handler
{
  private AlbumListFragment fragment;

  AlbumHandler(AlbumListFragment paramAlbumListFragment)
  {
    this.fragment = paramAlbumListFragment;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // What 123 carries the deleted task's value as a String in obj.
    case  123:
      Object obj = paramMessage.obj;
      this.fragment.activity.syncMusicList((String)paramMessage.obj);
      break;
    // Same as DownloadHandler: forwards an enable request to the activity.
    case 33:
      Bundle localBundle = paramMessage.getData();
      try {
        this.fragment.activity.startSendMusic(localBundle.getString("url"), localBundle.getString("id"), localBundle.getString("name"), localBundle.getString("albumid"));
      }
      catch (Exception localException) {
        localException.printStackTrace();
      }
    }
    super.handleMessage(paramMessage);
  }
}
