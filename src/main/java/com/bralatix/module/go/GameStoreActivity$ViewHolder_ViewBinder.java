/*
 * Hands the binding of a store grid row holder to a GoodsViewHolderUnbinder, created from the
 * target, finder and source and returned as the Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameStoreActivity$ViewHolder_ViewBinder implements ViewBinder<GameStoreActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GameStoreActivity.ViewHolder target, Object source) {
    return new GoodsViewHolderUnbinder<>(target, finder, source);
  }
}
