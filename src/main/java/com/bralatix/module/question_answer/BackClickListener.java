/*
 * Sends debounced clicks on the back button to MyQuitionAndAnswerActivity.onViewClicked; the
 * ButterKnife base class drops rapid repeated taps.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
  private MyQuitionAndAnswerActivity activity;

  BackClickListener(MyQuitionAndAnswerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
