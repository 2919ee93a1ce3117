/*
 * Callback for the game info request. On success it parses the JSON with a new Gson into a
 * GameInfoData and puts the story into mTvGameInfo. The progress bar is hidden once the request
 * ends, on either outcome.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.squareup.okhttp.Request;
import com.google.gson.Gson;
import com.bralatix.JavaBean.game.GameInfoData;
import com.bralatix.util.http.RequestCallback;

final class DescriptionInfoCallback extends RequestCallback {
  private GameDescriptionActivity activity;

  DescriptionInfoCallback(GameDescriptionActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String responseJsonStr) {
    GameInfoData gameInfoData = new Gson().fromJson(responseJsonStr, GameInfoData.class);
    // The story is passed through Html.fromHtml, so its markup appears as styled text rather than
    // raw tags.
    activity.mTvGameInfo.setText(Html.fromHtml(gameInfoData.getData().getStory()));
  }

  @Override
  public final void onFinish() {
    // The progress bar hides on both outcomes.
    activity.mPbGameInfo.setVisibility(View.GONE);
  }

  @Override
  public final void onError(Request error) {
    error.toString();
  }
}
