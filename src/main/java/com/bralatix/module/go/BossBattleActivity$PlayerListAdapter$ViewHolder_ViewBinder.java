/*
 * Binds a player-list row holder: the target is cast to the adapter's ViewHolder and passed, with
 * finder and source, to a PlayerViewHolderUnbinder that is returned.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BossBattleActivity$PlayerListAdapter$ViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    BossBattleActivity.PlayerListAdapter.ViewHolder holder = (BossBattleActivity.PlayerListAdapter.ViewHolder) target;
    return new PlayerViewHolderUnbinder<>(holder, finder, source);
  }
}
