package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Sends the stored fields of one album to the handler as a what 33 message.
 */
final class EnableClickListener
  implements View.OnClickListener
{
  private AlbumAdapter adapter;
  private int position;

  EnableClickListener(AlbumAdapter paramAlbumAdapter, int paramInt)
  {
    this.adapter = paramAlbumAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    Message message = new Message();
    message.what = 33;
    Bundle localBundle = new Bundle();
    // The bundle keys do not match the getter names: id comes from cover and url comes from name.
    // DownloadHandler and AlbumHandler read these keys.
    localBundle.putString("id", this.adapter.albums.get(this.position).getCover());

    localBundle.putString("albumid", this.adapter.albums.get(this.position).getAlbum());
    localBundle.putString("name", this.adapter.albums.get(this.position).getArtist());
    localBundle.putString("url", this.adapter.albums.get(this.position).getName());
    message.setData(localBundle);
    this.adapter.handler.sendMessage(message);
  }
}
