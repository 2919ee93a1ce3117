/*
 * Callback that loads the user's car base. It parses the response into the activity's userCarBase
 * field and calls showCarInfo only when the response carries data. The progress layout is hidden
 * on finish.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameGetUserCarBase;
import com.bralatix.util.http.RequestCallback;

final class HardBaseUserCarCallback extends RequestCallback {
  private GameHardBaseActivity activity;

  HardBaseUserCarCallback(GameHardBaseActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String responseJsonStr) {
    this.activity.userCarBase = this.activity.app.mGson.fromJson(responseJsonStr,
        GameGetUserCarBase.class);
    // A response without data keeps the parsed object but skips showCarInfo, so the car display
    // stays as it was.
    if (this.activity.userCarBase.getData() != null) {
      this.activity.showCarInfo();
    }
  }

  @Override
  public final void onFinish() {
    // Applied on both outcomes.
    this.activity.mProgressLayout.setVisibility(View.GONE);
  }

  @Override
  public final void onError(Request error) {}
}
