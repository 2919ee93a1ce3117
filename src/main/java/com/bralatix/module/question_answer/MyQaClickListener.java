/*
 * Debounced click handler for MyQuitionAndAnswerActivity: each click that gets past the debounce
 * is handed, with its view, to the activity's onViewClicked.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyQaClickListener
  extends DebouncingOnClickListener
{
  private MyQuitionAndAnswerActivity activity;
  
  MyQaClickListener(MyQuitionAndAnswerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view)
  {
    this.activity.onViewClicked(view);
  }
}
