/*
 * Binder factory for GameLoadingActivity: it gives the target, finder and source to
 * GameLoadingActivityBinder and returns its Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameLoadingActivity_ViewBinder implements ViewBinder<GameLoadingActivity> {
  @Override public Unbinder bind(Finder finder, GameLoadingActivity target, Object source) {
    return new GameLoadingActivityBinder<>(target, finder, source);
  }
}
