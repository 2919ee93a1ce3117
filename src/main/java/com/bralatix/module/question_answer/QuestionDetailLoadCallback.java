/*
 * Callback for loading a question's details. It parses the JSON response with the shared Gson into
 * a QaQuestionDetailBean, stores it on the QuestionDetailActivity and asks the activity to show
 * it. It hides the progress overlay when the request finishes.
 */
package com.bralatix.module.question_answer;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionDetailBean;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

final class QuestionDetailLoadCallback
  extends RequestCallback
{
  private QuestionDetailActivity activity;
  
  QuestionDetailLoadCallback(QuestionDetailActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  /**
   * On error the previously stored detail is left as it was.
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
    this.activity.questionDetail = MyApplicationLike.getInstance().mGson.fromJson(response, QaQuestionDetailBean.class);
    this.activity.showQuestionDetail();
  }
}
