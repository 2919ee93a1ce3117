/*
 * Debounced listener for the add-description text on the publish screen; it forwards the clicked
 * view to PublishQuestionActivity.onViewClicked.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublishQuestionDescriptionListener
  extends DebouncingOnClickListener
{
  private PublishQuestionActivity activity;
  
  PublishQuestionDescriptionListener(PublishQuestionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view)
  {
    this.activity.onViewClicked(view);
  }
}
