/*
 * Butter Knife binder for GameCampChooseActivity: bind returns, as its Unbinder, a new
 * CampChooseBinding made from the target, finder and source.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameCampChooseActivity_ViewBinder implements ViewBinder<com.bralatix.module.go
        .GameCampChooseActivity> {
  @Override
  public Unbinder bind(Finder finder, com.bralatix.module.go.GameCampChooseActivity target,
      Object source) {
    return new com.bralatix.module.go.CampChooseBinding<>(target, finder, source);
  }
}
