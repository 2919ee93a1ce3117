/*
 * Generated ButterKnife binder: bind returns a SchoolRewardListBinding, which does the view
 * lookups for SchoolRewardListActivity and serves as its Unbinder.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolRewardListActivity_ViewBinder implements ViewBinder<SchoolRewardListActivity> {
  @Override
  public Unbinder bind(Finder finder, SchoolRewardListActivity target, Object source) {
    return new SchoolRewardListBinding<>(target, finder, source);
  }
}
