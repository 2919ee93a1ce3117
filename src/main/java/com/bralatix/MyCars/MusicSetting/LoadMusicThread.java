/*
 * Runs MusicSettingActivity.queryMusicMode for the given activity on its own thread once start is
 * called.
 */
package com.bralatix.MyCars.MusicSetting;

final class LoadMusicThread extends Thread
{
  private MusicSettingActivity activity;

  LoadMusicThread(MusicSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    MusicSettingActivity.queryMusicMode(this.activity);
  }
}
