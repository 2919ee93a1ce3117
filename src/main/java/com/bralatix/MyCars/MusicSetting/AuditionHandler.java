/*
 * Dispatches audition messages. Code 3 plays the clip at arg1; code 7 reports a failed download
 * with a long toast and hides the progress layout; code 99 loads the downloaded file together with
 * the url carried in obj.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class AuditionHandler extends Handler
{
  private MusicAuditionActivity activity;

  AuditionHandler(MusicAuditionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 3:
      this.activity.playClip(msg.arg1);
      break;
    case 7:
      Toast.makeText(this.activity, this.activity.getString(R.string.src_music_filerror2), Toast.LENGTH_LONG).show();
      this.activity.progressLayout.setVisibility(View.INVISIBLE);
      break;
    case 99:
      // This path must match the one SaveAuditionThread writes before it sends code 99.
      this.activity.loadAudio(Environment.getExternalStorageDirectory() + "/inmotion/audition.rmf", (String)msg.obj);
    }
  }
}
