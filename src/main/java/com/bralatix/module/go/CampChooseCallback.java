/*
 * Callback for the camp list request. On success it parses the JSON into a GameGetCampOld, stores
 * it in the activity's campResponse field, and only then calls showCampList. The progress layout
 * is hidden once the request finishes.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameGetCampOld;
import com.bralatix.util.http.RequestCallback;

final class CampChooseCallback extends RequestCallback {
  private GameCampChooseActivity activity;

  CampChooseCallback(GameCampChooseActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String responseJsonStr) {
    this.activity.campResponse = this.activity.application.mGson
        .fromJson(responseJsonStr, GameGetCampOld.class);
    this.activity.showCampList();
  }

  @Override
  public final void onFinish() {
    // The spinner hides on success and on failure alike.
    this.activity.mProgressLayout.setVisibility(View.GONE);
  }

  @Override
  public final void onError(Request error) {}
}
