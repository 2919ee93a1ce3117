/*
 * ButterKnife entry point for MyQAFragment. bind returns a new MyQAFragmentBinder built from the
 * target, finder and source.
 */
package com.bralatix.module.question_answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyQAFragment_ViewBinder implements ViewBinder<MyQAFragment> {
  @Override
  public Unbinder bind(Finder finder, MyQAFragment target, Object source) {
    return new MyQAFragmentBinder<>(target, finder, source);
  }
}
