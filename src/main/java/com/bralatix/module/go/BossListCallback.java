/*
 * Parses the nearby-boss response into the activity's nearbyBoss and draws their markers; request
 * errors are ignored.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.game.GameNearByBossData;
import com.bralatix.util.http.RequestCallback;

final class BossListCallback extends RequestCallback {
  private GameMapActivity activity;

  BossListCallback(GameMapActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onFinish() {
    // landPage is shared with ProgressCallback. Only the finish that brings it to exactly 2 hides
    // the progress layout, so later finishes at 3 or more leave the layout as it is.
    activity.landPage += 1;
    if (activity.landPage == 2) {
      activity.mProgressLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request) {
  }

  @Override
  public final void onSuccess(String response) {
    activity.nearbyBoss = activity.gson.fromJson(response, GameNearByBossData.class);
    activity.drawBossMarkers();
  }
}
