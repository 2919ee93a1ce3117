/*
 * Highlights its row, redraws the list and posts code 3 with the row position in arg1;
 * AuditionHandler answers code 3 with playClip.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Message;
import android.view.View;

final class ListenClickListener
  implements View.OnClickListener
{
  private MusicAdapter adapter;
  private int position;

  ListenClickListener(MusicAdapter adapter, int position)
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
