/*
 * Returns a BaseUpdateActivityUnbinder that binds the activity's views, for use by ButterKnife's
 * binding lookup.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseUpdateActivity_ViewBinder implements ViewBinder<BaseUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseUpdateActivity target, Object source) {
    return new BaseUpdateActivityUnbinder<>(target, finder, source);
  }
}
