/*
 * One track: a description shown as the row label, starting as an empty string rather than null,
 * and the musicNumber that SettingItemClickListener sends with sendSelect.
 */
package com.bralatix.MyCars.MusicSetting;

public final class MusicItem
{
  private String description = "";
  private int musicNumber;

  public final String getDescription()
  {
    return this.description;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final int getMusicNumber() {
    return this.musicNumber;
  }

  public final void setMusicNumber(int musicNumber) {
    this.musicNumber = musicNumber;
  }
}
