/*
 * Debounced listener for the publish screen's close button that passes the clicked view to
 * PublishQuestionActivity.onViewClicked.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublishQuestionCloseListener
  extends DebouncingOnClickListener
{
  private PublishQuestionActivity activity;
  
  PublishQuestionCloseListener(PublishQuestionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view)
  {
    this.activity.onViewClicked(view);
  }
}
