/*
 * Butter Knife binder for GameEngineInjectActivity: bind returns, as its Unbinder, a new
 * EngineInjectBinding made from the target, finder and source.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameEngineInjectActivity_ViewBinder implements ViewBinder<com.bralatix.module.go
        .GameEngineInjectActivity> {
  @Override
  public Unbinder bind(Finder finder, com.bralatix.module.go.GameEngineInjectActivity target,
      Object source) {
    return new com.bralatix.module.go.EngineInjectBinding<>(target, finder,
        source);
  }
}
