/*
 * Prepares the activity's audio track for a position through the static initAudioTrack, starts
 * playback, then writes the whole byte array to it in a single call.
 */
package com.bralatix.MyCars.MusicSetting;

final class AudioPlayRunnable
  implements Runnable
{
  private int position;
  private byte[] data;
  private MusicAuditionActivity activity;

  AudioPlayRunnable(MusicAuditionActivity activity, int position, byte[] data)
  {
    this.activity = activity;
    this.position = position;
    this.data = data;
  }

  @Override
  public final void run()
  {
    MusicAuditionActivity.initAudioTrack(this.activity, this.position);
    // The null check guards only play(); the write below still uses the track.
    if (this.activity.audioTrack != null)
      this.activity.audioTrack.play();
    int i = this.data.length;
    this.activity.audioTrack.write(this.data, 0, i);
  }
}
