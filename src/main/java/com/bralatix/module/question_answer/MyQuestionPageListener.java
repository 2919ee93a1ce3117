/*
 * Keeps the activity's tab styling in step with its ViewPager by calling updateTabStyle whenever a
 * scroll settles exactly on a page.
 */
package com.bralatix.module.question_answer;

import android.support.v4.view.ViewPager;

final class MyQuestionPageListener implements ViewPager.OnPageChangeListener {
  private MyQuitionAndAnswerActivity activity;

  MyQuestionPageListener(MyQuitionAndAnswerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

    // An offset of 0 means page index sits fully in place, so frames in the middle of a swipe are
    // skipped.
    if (positionOffset == 0) {
      activity.updateTabStyle(index);
    }
  }

  @Override
  public final void onPageSelected(int position) {

  }

  @Override
  public final void onPageScrollStateChanged(int state) {

  }
}
