/*
 * Binds the tag-popup holder of QuestionMainActivity by returning a SchoolTagViewBinder built from
 * the holder, the finder and the source.
 */
package com.bralatix.module.question_answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionMainActivity$ViewHolderTag_ViewBinder implements ViewBinder<QuestionMainActivity.ViewHolderTag> {
  @Override
  public final Unbinder bind(Finder finder, QuestionMainActivity.ViewHolderTag target, Object source) {
    return new SchoolTagViewBinder<>(target, finder, source);
  }
}
