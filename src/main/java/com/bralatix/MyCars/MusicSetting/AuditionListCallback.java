package com.bralatix.MyCars.MusicSetting;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.http.JsonResponseCallback;

/**
 * Loads the clip list and splits it into two lists; flag chooses which list is shown.
 */
final class AuditionListCallback extends JsonResponseCallback
{
  private MusicAuditionActivity activity;
  private boolean flag;

  AuditionListCallback(MusicAuditionActivity paramMusicAuditionActivity, boolean paramBoolean)
  {
    this.activity = paramMusicAuditionActivity;
    this.flag = paramBoolean;
  }

  @Override
  public final void onError(com.squareup.okhttp.Request paramRequest, Exception paramException)
  {
    // Any failure retries the request at once, with no limit, until the activity is destroyed.
    if (!this.activity.destroyed)
      MusicAuditionActivity.requestClips(this.activity, this.flag);
  }

  @Override
  public final void onSuccess(JSONObject paramJSONObject)
  {
    try
    {
      String str1 = paramJSONObject.getString("code");
      paramJSONObject.getString("message");
      paramJSONObject.toString();
      // Both lists are cleared only on a success code, so other codes leave the old content in
      // place.
      if (str1.equals(AppConstants.SUCCESS_CODE)) {
        this.activity.items.clear();
        this.activity.pendingItems.clear();
        new MusicItem();
        JSONArray localJSONArray = paramJSONObject.getJSONArray("data");
        for (int i = 0; i < localJSONArray.length(); i++) {
          JSONObject jsonobj = localJSONArray.getJSONObject(i);
          MusicItem localMusicItem2 = new MusicItem();
          jsonobj.getString("carMusicId");
          localMusicItem2.setMusicNumber(jsonobj.getInt("musicNumber"));
          localMusicItem2.setDescription(jsonobj.getString("description"));

          // Items whose description passes matchesFilter go to pendingItems; all others go to
          // items.
          if (LoadingDialog.isLocalMusic(localMusicItem2.getDescription()))
            this.activity.pendingItems.add(localMusicItem2);
          else {
            this.activity.items.add(localMusicItem2);
          }
        }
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
