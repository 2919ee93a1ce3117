/*
 * Implements ButterKnife's ViewBinder for GameHardBaseActivity by returning a new
 * GameHardBaseActivityUnbinder built from the target, finder and source.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameHardBaseActivity_ViewBinder implements ViewBinder<GameHardBaseActivity> {
  @Override
  public Unbinder bind(Finder finder, GameHardBaseActivity target, Object source) {
    return new GameHardBaseActivityUnbinder<>(target, finder, source);
  }
}
