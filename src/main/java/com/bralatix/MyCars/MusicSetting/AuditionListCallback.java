/*
 * Handles the server's music-list reply for MusicAuditionActivity. On the success code it rebuilds
 * items and pendingItems, sorting each entry by whether LoadingDialog.isLocalMusic accepts its
 * description. It then points the adapter at one of the two lists according to flag and refreshes.
 * A JSON error is caught and ignored.
 */
package com.bralatix.MyCars.MusicSetting;

import org.json.JSONArray;
import org.json.JSONObject;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.http.JsonResponseCallback;

final class AuditionListCallback extends JsonResponseCallback
{
  private MusicAuditionActivity activity;
  /**
   * True shows pendingItems (entries isLocalMusic accepts); false shows items.
   */
  private boolean flag;

  AuditionListCallback(MusicAuditionActivity activity, boolean flag)
  {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request, Exception e)
  {
    // A failure is said once, while the activity is alive; the list is not asked for again.
    if (!this.activity.destroyed)
      Toast.makeText(this.activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(JSONObject response)
  {
    try
    {
      // A missing "code" or "message" field throws and is caught below, leaving the lists
      // untouched.
      String code = response.getString("code");
      response.getString("message");
      response.toString();
      // Any other code leaves the lists and the adapter as they were.
      if (code.equals(AppConstants.SUCCESS_CODE)) {
        this.activity.items.clear();
        this.activity.pendingItems.clear();
        new MusicItem();
        JSONArray dataArray = response.getJSONArray("data");
        // Each element needs musicNumber and description; if one is missing, the throw ends the
        // loop, and the entries already added stay in the lists.
        for (int i = 0; i < dataArray.length(); i++) {
          JSONObject jsonobj = dataArray.getJSONObject(i);
          MusicItem item = new MusicItem();
          jsonobj.getString("carMusicId");
          item.setMusicNumber(jsonobj.getInt("musicNumber"));
          item.setDescription(jsonobj.getString("description"));

          if (LoadingDialog.isLocalMusic(item.getDescription()))
            this.activity.pendingItems.add(item);
          else {
            this.activity.items.add(item);
          }
        }
        // Both lists are rebuilt whatever flag is; flag only picks the one the adapter shows.
        if (this.flag) {
          this.activity.adapter.setItems(this.activity.pendingItems);
        } else {
          this.activity.adapter.setItems(this.activity.items);
        }
        this.activity.adapter.notifyDataSetChanged();
      }
    }
    catch (Exception e) {
    }
  }
}
