/*
 * Implements ButterKnife's ViewBinder for GameHardBaseOldActivity by returning a new
 * GameHardBaseOldActivityBinder made from the target, finder and source.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameHardBaseOldActivity_ViewBinder implements ViewBinder<GameHardBaseOldActivity> {
  @Override
  public Unbinder bind(Finder finder, GameHardBaseOldActivity target, Object source) {
    return new GameHardBaseOldActivityBinder<>(target, finder, source);
  }
}
