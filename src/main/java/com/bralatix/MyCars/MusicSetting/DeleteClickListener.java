/*
 * Removes one downloaded album. It finds the download task by the album id at the captured
 * position, deletes it from the download manager, and posts code 123 with the task id. It then
 * deletes the saved file if one exists, drops the row and refreshes.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Message;
import android.view.View;

import java.io.File;

final class DeleteClickListener
  implements View.OnClickListener
{
  private AlbumAdapter adapter;
  private int position;

  DeleteClickListener(AlbumAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    com.xckevin.download.DownloadManager downloadManager = com.xckevin.download.DownloadManager.getInstance();
    // album holds the task id that AlbumListFragment stored there.
    com.xckevin.download.DownloadTask downloadTask = downloadManager.findTask(this.adapter.albums.get(this.position).getAlbum());
    downloadManager.delete(downloadTask);
    Message message = new Message();
    message.what = 123;
    message.obj = downloadTask.getId();
    this.adapter.handler.sendMessage(message);
    // name holds the task's save path.
    File file = new File(this.adapter.albums.get(this.position).getName());
    if (file.exists())
    {
      file.delete();
      this.adapter.albums.remove(this.position);
      // The refresh rebinds every row, so the other rows' listeners get their shifted positions.
      this.adapter.notifyDataSetChanged();
    } else {
      this.adapter.albums.remove(this.position);
      this.adapter.notifyDataSetChanged();
    }
  }
}
