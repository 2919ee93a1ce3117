/*
 * Generated ButterKnife binder: bind returns a SchoolPublishBinding, which does the view lookups
 * for SchoolPublishActivity and serves as its Unbinder.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolPublishActivity_ViewBinder implements ViewBinder<SchoolPublishActivity> {
  @Override
  public Unbinder bind(Finder finder, SchoolPublishActivity target, Object source) {
    return new SchoolPublishBinding<>(target, finder, source);
  }
}
