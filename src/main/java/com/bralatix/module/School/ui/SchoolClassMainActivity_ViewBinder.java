/*
 * Binds SchoolClassMainActivity's views by handing target, finder and source to
 * SchoolClassMainActivityBinding and returning it as the Unbinder.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolClassMainActivity_ViewBinder implements ViewBinder<SchoolClassMainActivity> {
  @Override
  public Unbinder bind(Finder finder, SchoolClassMainActivity target, Object source) {
    return new SchoolClassMainActivityBinding<>(target, finder, source);
  }
}
