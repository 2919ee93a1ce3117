package com.bralatix.MyCars.MusicSetting;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the tapped row as selected, then plays the clip at that position.
 */
final class AuditionItemClickListener
  implements AdapterView.OnItemClickListener
{
  private MusicAuditionActivity activity;

  AuditionItemClickListener(MusicAuditionActivity paramMusicAuditionActivity)
  {
    this.activity = paramMusicAuditionActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.adapter.setSelected(paramInt);
    this.activity.adapter.notifyDataSetChanged();
    this.activity.playClip(paramInt);
  }
}
