package com.bralatix.MyCars.MusicSetting;

import android.os.Message;
import android.view.View;

import java.io.File;

/**
 * Removes a download task, tells the handler, deletes the local file and drops the row.
 */
final class DeleteClickListener
  implements View.OnClickListener
{
  private AlbumAdapter adapter;
  private int position;

  DeleteClickListener(AlbumAdapter paramAlbumAdapter, int paramInt)
  {
    this.adapter = paramAlbumAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    com.xckevin.a.c_2 downloadManager = com.xckevin.a.c_2.a();
    com.xckevin.a.o downloadTask = downloadManager.a(((MusicItem2)this.adapter.albums.get(this.position)).getAlbum());
    downloadManager.a(downloadTask);
    Message message = new Message();
    message.what = 123;
    // The task's a() value is passed to syncMusicList as a String through what 123.
    message.obj = downloadTask.a();
    this.adapter.handler.sendMessage(message);
    downloadManager.d();
    File file = new File(((MusicItem2)this.adapter.albums.get(this.position)).getName());
    if (file.exists())
    {
      file.delete();
      // The row is removed whether or not the file exists. The position is the one captured when
      // the row was bound.
      this.adapter.albums.remove(this.position);
      this.adapter.notifyDataSetChanged();
    } else {
      this.adapter.albums.remove(this.position);
      this.adapter.notifyDataSetChanged();
    }
  }
}
