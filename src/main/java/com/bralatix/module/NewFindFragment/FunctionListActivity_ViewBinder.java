/*
 * ButterKnife view binder for FunctionListActivity. bind returns a new FunctionListActivityBinder
 * for the target, finder and source.
 */
package com.bralatix.module.NewFindFragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FunctionListActivity_ViewBinder implements ViewBinder<FunctionListActivity> {
  @Override
  public final Unbinder bind(Finder finder, FunctionListActivity target, Object source) {
    return new FunctionListActivityBinder<>(target, finder, source);
  }
}
