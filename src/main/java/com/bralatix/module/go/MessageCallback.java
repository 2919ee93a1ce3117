/*
 * Passes a land response to showLandCheck and hides the progress layout whenever the request
 * finishes, whatever the outcome; errors are otherwise ignored. Unlike ProgressCallback, it does
 * not use the landPage counter.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.bralatix.util.http.RequestCallback;

final class MessageCallback extends RequestCallback {
  private GameMapActivity activity;

  MessageCallback(GameMapActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onFinish() {
    activity.mProgressLayout.setVisibility(View.GONE);
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request) {
  }

  @Override
  public final void onSuccess(String response) {
    activity.showLandCheck(response);
  }
}
