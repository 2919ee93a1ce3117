/*
 * Returns a BossBattleActivityBinding that binds the activity's views, for use by ButterKnife's
 * binding lookup.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BossBattleActivity_ViewBinder implements ViewBinder<BossBattleActivity> {
  @Override
  public Unbinder bind(Finder finder, BossBattleActivity target, Object source) {
    return new BossBattleActivityBinding<>(target, finder, source);
  }
}
