package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the my-question tab to the activity's shared handler.
 */
final class MyQuestionClickListener extends DebouncingOnClickListener {
  private MyQuitionAndAnswerActivity activity;

  MyQuestionClickListener(MyQuitionAndAnswerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
