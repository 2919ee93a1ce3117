/*
 * Network callback for publishing a question. On success it shows the server's response message,
 * returns RESULT_OK to the caller and closes the PublishQuestionActivity; onFinish hides the
 * activity's progress overlay.
 */
package com.bralatix.module.question_answer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bralatix.util.http.RequestCallback;

final class PublishQuestionCallback
  extends RequestCallback
{
  private PublishQuestionActivity activity;
  
  PublishQuestionCallback(PublishQuestionActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  /**
   * Nothing extra happens on error, so the screen stays open with its input for another attempt.
   */
  @Override
  public final void onError(com.squareup.okhttp.Request request) {}
  
  @Override
  public final void onFinish()
  {
    // Hides the progress overlay after any outcome, success or error.
    this.activity.mProgressLayout.setVisibility(View.GONE);
  }
  
  @Override
  public final void onSuccess(String response)
  {
    showResponseMessage(response);
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
