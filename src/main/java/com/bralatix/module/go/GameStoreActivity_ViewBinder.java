/*
 * Hands the binding of GameStoreActivity's views to a GameStoreUnbinder created from the activity,
 * finder and source.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameStoreActivity_ViewBinder implements ViewBinder<GameStoreActivity> {
  @Override
  public Unbinder bind(Finder finder, GameStoreActivity target, Object source) {
    return new GameStoreUnbinder<>(target, finder, source);
  }
}
