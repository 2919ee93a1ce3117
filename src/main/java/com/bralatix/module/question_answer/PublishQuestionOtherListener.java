package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the other button; forwards to the activity's onViewClicked.
 */
final class PublishQuestionOtherListener
  extends DebouncingOnClickListener
{
  private PublishQuestionActivity activity;
  
  PublishQuestionOtherListener(PublishQuestionActivity paramPublishQuestionActivity)
  {
    this.activity = paramPublishQuestionActivity;
  }
  
  @Override
  public final void doClick(View paramView)
  {
    this.activity.onViewClicked(paramView);
  }
}
