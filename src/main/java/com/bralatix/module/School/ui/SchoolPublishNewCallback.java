/*
 * Handles a successful publish reply the same way as SchoolPublishCallback. It parses an
 * ErrorNodeMessage, toasts its message, sets RESULT_OK and finishes SchoolPublishActivity. Errors
 * and completion do nothing, so a failed request leaves the activity open.
 */
package com.bralatix.module.School.ui;

import android.app.Activity;
import android.content.Context;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

final class SchoolPublishNewCallback extends RequestCallback {

  private SchoolPublishActivity activity;

  SchoolPublishNewCallback(SchoolPublishActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String jsonStr) {
    ErrorNodeMessage errorNodeMessage = MyApplicationLike.getInstance().mGson.fromJson(jsonStr, ErrorNodeMessage.class);
    ToastUtil.showToast(activity, errorNodeMessage.message);
    // setResult must come before finish for RESULT_OK to reach the caller.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  public final void onFinish() {

  }

  @Override
  public final void onError(Request request) {

  }
}
