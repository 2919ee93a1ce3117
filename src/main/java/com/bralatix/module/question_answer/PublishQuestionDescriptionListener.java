package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the description field; forwards to the activity's onViewClicked.
 */
final class PublishQuestionDescriptionListener
  extends DebouncingOnClickListener
{
  private PublishQuestionActivity activity;
  
  PublishQuestionDescriptionListener(PublishQuestionActivity paramPublishQuestionActivity)
  {
    this.activity = paramPublishQuestionActivity;
  }
  
  @Override
  public final void doClick(View paramView)
  {
    this.activity.onViewClicked(paramView);
  }
}
