/*
 * Highlights its row, redraws the list and posts code 3 with the row position in arg1, the play
 * request that AuditionHandler maps to playClip.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Message;
import android.view.View;

final class PlayClickListener
  implements View.OnClickListener
{
  private RecordMusicAdapter adapter;
  private int position;

  PlayClickListener(RecordMusicAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.setSelected(this.position);
    this.adapter.notifyDataSetChanged();
    Message message = new Message();
    message.what = 3;
    message.arg1 = this.position;
    this.adapter.handler.sendMessage(message);
  }
}
