/*
 * Handles the reply to a load-more request from SchoolRewardListActivity. On success the members
 * in the JSON are appended to the list; on failure a toast reports it.
 */
package com.bralatix.module.School.ui;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class RewardListLoadMoreCallback extends JsonResponseCallback {
  private SchoolRewardListActivity activity;

  RewardListLoadMoreCallback(SchoolRewardListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request, Exception e) {
    // Both paths end the pull-up indicator first, so the list leaves its loading state whatever
    // the outcome.
    this.activity.mListV.onRefreshComplete();
    Toast.makeText(this.activity, R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(JSONObject response) {
    this.activity.mListV.onRefreshComplete();
    this.activity.appendMembers(response);
  }
}
