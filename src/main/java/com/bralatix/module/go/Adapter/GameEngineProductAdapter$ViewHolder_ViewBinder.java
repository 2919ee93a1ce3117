/*
 * Binder for engine product cell holders. It returns an EngineProductHolderUnbinder, which looks
 * up the cell's five views when constructed and nulls them on unbind.
 */
package com.bralatix.module.go.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameEngineProductAdapter$ViewHolder_ViewBinder implements ViewBinder<GameEngineProductAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, final GameEngineProductAdapter.ViewHolder target, Object source) {
    return new EngineProductHolderUnbinder<>(target, finder, source);
  }
}
