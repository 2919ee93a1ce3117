/*
 * Callback for a question-detail request that shows the server's message on success and then
 * reloads the question through loadQuestionDetail. The progress overlay is hidden when the request
 * finishes.
 */
package com.bralatix.module.question_answer;

import android.content.Context;
import android.view.View;

import com.bralatix.util.http.RequestCallback;

final class QuestionDetailRefreshCallback
  extends RequestCallback
{
  private QuestionDetailActivity activity;
  
  QuestionDetailRefreshCallback(QuestionDetailActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  /**
   * Errors need no handling here beyond hiding the overlay in onFinish.
   */
  @Override
  public final void onError(com.squareup.okhttp.Request request) {}
  
  @Override
  public final void onFinish()
  {
    this.activity.mProgressLayout.setVisibility(View.GONE);
  }
  
  @Override
  public final void onSuccess(String response)
  {
    showResponseMessage(response);
    this.activity.loadQuestionDetail();
  }
}
