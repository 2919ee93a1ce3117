/*
 * A tap on a row moves the highlight to it, redraws the list and plays that clip directly, the
 * same result the listen button reaches through code 3 and AuditionHandler.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;
import android.widget.AdapterView;

final class AuditionItemClickListener
  implements AdapterView.OnItemClickListener
{
  private MusicAuditionActivity activity;

  AuditionItemClickListener(MusicAuditionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.adapter.setSelected(position);
    this.activity.adapter.notifyDataSetChanged();
    this.activity.playClip(position);
  }
}
