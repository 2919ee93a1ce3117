package com.bralatix.module.question_answer;

import android.content.Context;

import com.bralatix.util.http.RequestCallback;

/**
 * Like the reload callback, but it has no progress overlay to hide in onFinish.
 */
final class QuestionDetailSilentCallback
  extends RequestCallback
{
  private QuestionDetailActivity activity;
  
  QuestionDetailSilentCallback(QuestionDetailActivity paramQuestionDetailActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramQuestionDetailActivity;
  }
  
  @Override
  public final void onError(com.squareup.okhttp.Request paramRequestError) {}
  
  @Override
  public final void onFinish() {}
  
  @Override
  public final void onSuccess(String paramString)
  {
    showResponseMessage(paramString);
    this.activity.loadQuestionDetail();
  }
}
