/*
 * Butter Knife binder for GameBossInActivity: bind returns, as its Unbinder, a new GameBossBinding
 * built from the target, finder and source.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameBossInActivity_ViewBinder implements ViewBinder<com.bralatix.module.go
        .GameBossInActivity> {
  @Override
  public Unbinder bind(Finder finder, com.bralatix.module.go.GameBossInActivity target,
      Object source) {
    return new com.bralatix.module.go.GameBossBinding<>(target, finder, source);
  }
}
