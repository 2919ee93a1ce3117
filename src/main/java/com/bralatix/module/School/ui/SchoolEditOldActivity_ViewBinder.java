/*
 * Binds SchoolEditOldActivity's views by handing target, finder and source to
 * SchoolEditOldActivityBinding and returning it as the Unbinder.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolEditOldActivity_ViewBinder implements ViewBinder<SchoolEditOldActivity> {
  @Override
  public Unbinder bind(Finder finder, SchoolEditOldActivity target, Object source) {
    return new SchoolEditOldActivityBinding<>(target, finder, source);
  }
}
