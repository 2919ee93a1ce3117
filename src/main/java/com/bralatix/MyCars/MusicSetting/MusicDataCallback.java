/*
 * Ends the album fragment's pull-to-refresh when the list request finishes. An error sets
 * fromCache; a success clears it and hands the JSON to appendListResponse.
 */
package com.bralatix.MyCars.MusicSetting;

import org.json.JSONObject;

import com.bralatix.util.http.JsonResponseCallback;

final class MusicDataCallback extends JsonResponseCallback
{
  private MusicAlbumFragment fragment;

  MusicDataCallback(MusicAlbumFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request, Exception e)
  {
    this.fragment.fromCache = true;
    // The spinner is stopped on both paths, so a failed request does not leave it running.
    this.fragment.listView.onRefreshComplete();
  }

  @Override
  public final void onSuccess(JSONObject response)
  {
    this.fragment.fromCache = false;
    this.fragment.listView.onRefreshComplete();
    this.fragment.appendListResponse(response);
  }
}
