/*
 * Callback like the other question-detail ones, but it touches no progress overlay: onFinish does
 * nothing. On success it shows the response message and then reloads the question.
 */
package com.bralatix.module.question_answer;

import android.content.Context;

import com.bralatix.util.http.RequestCallback;

final class QuestionDetailSilentCallback
  extends RequestCallback
{
  private QuestionDetailActivity activity;
  
  QuestionDetailSilentCallback(QuestionDetailActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  @Override
  public final void onError(com.squareup.okhttp.Request request) {}
  
  @Override
  public final void onFinish() {}
  
  @Override
  public final void onSuccess(String response)
  {
    showResponseMessage(response);
    this.activity.loadQuestionDetail();
  }
}
