/*
 * Binds the SchoolActivity's annotated views by returning a SchoolActivityUnbinder created from
 * the target, finder and source.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolActivity_ViewBinder implements ViewBinder<SchoolActivity> {
  @Override
  public Unbinder bind(Finder finder, final SchoolActivity target, Object source) {
    return new SchoolActivityUnbinder<>(target, finder, source);
  }
}
