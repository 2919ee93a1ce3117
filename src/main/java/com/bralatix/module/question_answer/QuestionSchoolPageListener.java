/*
 * Calls QusetionAndSchoolActivity.showTab for a page once the ViewPager's scroll rests on it; the
 * other two callbacks do nothing.
 */
package com.bralatix.module.question_answer;

import android.support.v4.view.ViewPager;

final class QuestionSchoolPageListener implements ViewPager.OnPageChangeListener {
  private QusetionAndSchoolActivity activity;

  QuestionSchoolPageListener(QusetionAndSchoolActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

    // An offset of exactly 0 means page index fills the view, so swipes still in progress are
    // ignored.
    if (positionOffset == 0) {
      activity.showTab(index);
    }
  }

  @Override
  public final void onPageSelected(int position) {

  }

  @Override
  public final void onPageScrollStateChanged(int state) {

  }
}
