/*
 * Asks for an album to be sent by posting code 33, which AlbumHandler passes to startSendMusic.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class EnableClickListener
  implements View.OnClickListener
{
  private AlbumAdapter adapter;
  private int position;

  EnableClickListener(AlbumAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    Message message = new Message();
    message.what = 33;
    Bundle data = new Bundle();
    // The keys follow AlbumListFragment's mapping: "id" is the file id kept in cover, "url" is the
    // save path kept in name, "albumid" is the task id, and "name" is the task name.
    data.putString("id", this.adapter.albums.get(this.position).getCover());

    data.putString("albumid", this.adapter.albums.get(this.position).getAlbum());
    data.putString("name", this.adapter.albums.get(this.position).getArtist());
    data.putString("url", this.adapter.albums.get(this.position).getName());
    message.setData(data);
    this.adapter.handler.sendMessage(message);
  }
}
