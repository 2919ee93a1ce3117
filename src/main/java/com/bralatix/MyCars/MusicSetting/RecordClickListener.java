/*
 * Highlights its row, redraws the list and posts code 4 with the row position in arg1; whoever
 * owns the handler decides what code 4 starts.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Message;
import android.view.View;

final class RecordClickListener
  implements View.OnClickListener
{
  private RecordMusicAdapter adapter;
  private int position;

  RecordClickListener(RecordMusicAdapter adapter, int position)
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
    message.what = 4;
    message.arg1 = this.position;
    this.adapter.handler.sendMessage(message);
  }
}
