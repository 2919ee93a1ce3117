/*
 * Butter Knife view binder for SchoolFragment; bind returns the Unbinder built from target, finder
 * and source.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class SchoolFragment_ViewBinder implements ViewBinder<SchoolFragment> {
  @Override
  public Unbinder bind(Finder finder, SchoolFragment target, Object source) {
    return new SchoolFragmentUnbinder<>(target, finder, source);
  }
}
