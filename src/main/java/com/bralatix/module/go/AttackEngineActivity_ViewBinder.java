/*
 * Returns an AttackEngineActivityBinding that binds the activity's views, for use by ButterKnife's
 * binding lookup.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttackEngineActivity_ViewBinder implements ViewBinder<AttackEngineActivity> {
  @Override
  public Unbinder bind(Finder finder, AttackEngineActivity target, Object source) {
    return new AttackEngineActivityBinding<>(target, finder, source);
  }
}
