/*
 * Casts the target to QuestionMainFragment.ViewHolderTag and returns a SchoolTagViewBinder2 built
 * from it, the finder and the source, as the Unbinder.
 */
package com.bralatix.module.question_answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionMainFragment$ViewHolderTag_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    // The cast fails with ClassCastException if the target is any other type.
    QuestionMainFragment.ViewHolderTag tag = (QuestionMainFragment.ViewHolderTag) target;
    return new SchoolTagViewBinder2<QuestionMainFragment.ViewHolderTag>(tag, finder, source);
  }
}
