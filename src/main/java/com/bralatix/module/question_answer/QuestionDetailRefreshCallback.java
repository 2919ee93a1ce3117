package com.bralatix.module.question_answer;

import android.content.Context;
import android.view.View;

import com.bralatix.util.http.RequestCallback;

/**
 * After a successful request, shows the server message and reloads the question detail.
 */
final class QuestionDetailRefreshCallback
  extends RequestCallback
{
  private QuestionDetailActivity activity;
  
  QuestionDetailRefreshCallback(QuestionDetailActivity paramQuestionDetailActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramQuestionDetailActivity;
  }
  
  @Override
  public final void onError(com.squareup.okhttp.Request paramRequestError) {}
  
  @Override
  public final void onFinish()
  {
    this.activity.mProgressLayout.setVisibility(View.GONE);
  }
  
  @Override
  public final void onSuccess(String paramString)
  {
    showResponseMessage(paramString);
    this.activity.loadQuestionDetail();
  }
}
