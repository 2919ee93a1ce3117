/*
 * ButterKnife binder for GameHardBaseFixDialog.ViewHolder: bind passes the target, finder and
 * source to a new GameHardBaseFixDialogUnbinder and returns it as the Unbinder.
 */
package com.bralatix.module.go.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameHardBaseFixDialog$ViewHolder_ViewBinder implements ViewBinder<GameHardBaseFixDialog.ViewHolder> {
  @Override public Unbinder bind(Finder finder, GameHardBaseFixDialog.ViewHolder target, Object source) {
    return new GameHardBaseFixDialogUnbinder<>(target, finder, source);
  }
}
