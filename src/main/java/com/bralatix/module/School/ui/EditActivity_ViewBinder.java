/*
 * ButterKnife ViewBinder for EditActivity: bind builds an EditActivityBinding from the target,
 * finder and source and returns it as the Unbinder.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditActivity_ViewBinder implements ViewBinder<EditActivity> {
  @Override
  public Unbinder bind(Finder finder, EditActivity target, Object source) {
    return new EditActivityBinding<>(target, finder, source);
  }
}
