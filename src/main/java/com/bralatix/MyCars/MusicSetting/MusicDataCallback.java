package com.bralatix.MyCars.MusicSetting;

import org.json.JSONObject;

import com.bralatix.util.http.JsonResponseCallback;

/**
 * Callback for the album list request; both outcomes stop the list's refresh indicator.
 */
final class MusicDataCallback extends JsonResponseCallback
{
  private MusicAlbumFragment activity;

  MusicDataCallback(MusicAlbumFragment activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request, Exception e)
  {
    // A failed request marks the fragment as showing cached content.
    this.activity.fromCache = true;
    this.activity.listView.onRefreshComplete();
  }

  @Override
  public final void onSuccess(JSONObject response)
  {
    this.activity.fromCache = false;
    this.activity.listView.onRefreshComplete();
    // The pull-to-refresh indicator is stopped before the response is appended.
    this.activity.appendListResponse(response);
  }
}
