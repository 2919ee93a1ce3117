/*
 * Handles a tap on a music-setting row. It moves the highlight, then sends the row's musicNumber
 * through sendSelect only when Bluetooth is supported, the BLE manager is connected and
 * isOldVersion is set. Otherwise it shows a toast naming the first check that failed.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class SettingItemClickListener
  implements AdapterView.OnItemClickListener
{
  private MusicSettingActivity activity;

  SettingItemClickListener(MusicSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The highlight moves even when the checks below stop the send.
    this.activity.adapter.setSelected(position);
    this.activity.adapter.notifyDataSetChanged();
    if (AppConstants.bluetoothSupported)
    {
      if (this.activity.bleManager.isConnected()) {
        if (this.activity.isOldVersion) {
          // Shows the progress layout before the send; this listener never hides it.
          this.activity.progressLayout.setVisibility(View.VISIBLE);
          // listMode 1 reads localList and any other value reads musicList, so position must index
          // the list currently shown.
          if (this.activity.listMode == 1)
            this.activity.sendSelect(this.activity.localList.get(position).getMusicNumber());
          else
            this.activity.sendSelect(this.activity.musicList.get(position).getMusicNumber());
        }
        else
        {
          Toast.makeText(this.activity, this.activity.getString(R.string.version_no_support), Toast.LENGTH_SHORT).show();
        }
      } else
        Toast.makeText(this.activity, this.activity.getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
    }
    else
      Toast.makeText(this.activity, this.activity.getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
  }
}
