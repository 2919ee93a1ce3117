/*
 * Handles the reply to the reward list's main request. The body is parsed as JSON and replaces the
 * activity's members, and onFinish hides the progress overlay.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.View;

import com.bralatix.util.http.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RewardListRequestCallback extends RequestCallback {
  private SchoolRewardListActivity activity;

  RewardListRequestCallback(SchoolRewardListActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String response) {
    try {
      JSONObject jsonObj = new JSONObject(response);
      this.activity.replaceMembers(jsonObj);
    } catch (JSONException e) {
      // A reply that cannot be parsed is only printed, and the list stays unchanged.
      e.printStackTrace();
    }
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request) {
  }

  @Override
  public final void onFinish() {
    this.activity.mProgressLayout.setVisibility(View.GONE);
  }
}
