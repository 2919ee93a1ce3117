/*
 * Updates MyPubslishActivity after a course delete request succeeds. The course at position is
 * removed from the loaded list, the list view is refreshed and the server's message is shown as a
 * toast. onError and onFinish do nothing, so a failed delete leaves the list as it was.
 */
package com.bralatix.module.School.ui;

import android.content.Context;

import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.School.adapter.SchoolMainAdapter;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

final class MyPublishDeleteCallback extends RequestCallback {
  private MyPubslishActivity activity;

  /**
   * Index into courseList's inner data list; remove throws IndexOutOfBoundsException when the
   * index is out of range.
   */
  private int position;

  MyPublishDeleteCallback(MyPubslishActivity activity, Context context, int position) {
    super(context);
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void onSuccess(String response) {
    this.activity.courseList.getData().getData().remove(this.position);
    // Deleting the last course, for example position 0 of a one-item list, swaps in a fresh
    // adapter before the list is notified.
    if (this.activity.courseList.getData().getData().size() == 0) {
      MyPubslishActivity myPubslishActivity = this.activity;
      SchoolMainAdapter schoolMainAdapter = new SchoolMainAdapter(myPubslishActivity, false);
      myPubslishActivity.mainAdapter = schoolMainAdapter;
      this.activity.mLvSchoolMain.setAdapter(this.activity.mainAdapter);
    }
    ErrorNodeMessage bugBean = this.activity.gson.fromJson(response, ErrorNodeMessage.class);
    this.activity.mainAdapter.notifyDataSetChanged();
    ToastUtil.showToast(this.activity, bugBean.message);
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request) {
  }

  @Override
  public final void onFinish() {
  }
}
