/*
 * Debounced listener for the publish screen's other button; each accepted click is passed on to
 * PublishQuestionActivity.onViewClicked with its view.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublishQuestionOtherListener
  extends DebouncingOnClickListener
{
  private PublishQuestionActivity activity;
  
  PublishQuestionOtherListener(PublishQuestionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view)
  {
    this.activity.onViewClicked(view);
  }
}
