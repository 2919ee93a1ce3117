/*
 * Binder factory for GameManorNewActivity: it gives the target, finder and source to
 * GameManorNewActivityBinder and returns its Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameManorNewActivity_ViewBinder implements ViewBinder<GameManorNewActivity> {
  @Override public Unbinder bind(Finder finder, GameManorNewActivity target, Object source) {
    return new GameManorNewActivityBinder<>(target, finder, source);
  }
}
