/*
 * Turns album-list messages into calls on the fragment's host activity. Code 123 passes a deleted
 * task id to syncMusicList; code 33 passes the url, id, name and albumid in its Bundle to
 * startSendMusic.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class AlbumHandler extends Handler
{
  private AlbumListFragment fragment;

  AlbumHandler(AlbumListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case  123:
      Object obj = msg.obj;
      this.fragment.activity.syncMusicList((String)msg.obj);
      break;
    case 33:
      Bundle data = msg.getData();
      try {
        this.fragment.activity.startSendMusic(data.getString("url"), data.getString("id"), data.getString("name"), data.getString("albumid"));
      }
      catch (Exception e) {
        // A failed send is printed and dropped; the message is not retried.
        e.printStackTrace();
      }
    }
    super.handleMessage(msg);
  }
}
