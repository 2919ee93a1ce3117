/*
 * Butter Knife binder for GameDescriptionActivity: bind returns, as its Unbinder, a new
 * DescriptionBinding made from the target, finder and source.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameDescriptionActivity_ViewBinder implements ViewBinder<com.bralatix.module.go
        .GameDescriptionActivity> {
  @Override
  public Unbinder bind(Finder finder, com.bralatix.module.go.GameDescriptionActivity target,
      Object source) {
    return new com.bralatix.module.go.DescriptionBinding<>(target, finder, source);
  }
}
