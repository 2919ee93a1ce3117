/*
 * Binder for base-upgrade row holders. The returned BaseUpdateHolderUnbinder does every view
 * lookup in its constructor and clears the views on unbind.
 */
package com.bralatix.module.go.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameBaseUpdateAdapter$ViewHolder_ViewBinder implements ViewBinder<GameBaseUpdateAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, final GameBaseUpdateAdapter.ViewHolder target, Object source) {
    return new BaseUpdateHolderUnbinder<>(target, finder, source);
  }
}
