/*
 * Shows the camp hint button and calls showCampHint only when the JSON response carries a data
 * key. A response without that key, or a request error, changes nothing.
 */
package com.bralatix.module.go;

import com.bralatix.util.http.JsonResponseCallback;

import android.view.View;

import org.json.JSONObject;

final class HintCallback extends com.bralatix.util.http.JsonResponseCallback {
  private GameMapActivity activity;

  HintCallback(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request, Exception e) {
  }

  @Override
  public final void onSuccess(JSONObject response) {
    response.toString();
    if (response.has("data")) {
      activity.mIbtGameCampHint.setVisibility(View.VISIBLE);
      this.activity.showCampHint();
    }

  }
}
