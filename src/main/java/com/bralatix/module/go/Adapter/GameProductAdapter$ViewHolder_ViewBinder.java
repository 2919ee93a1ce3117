/*
 * Binder for product cell holders. It returns a ProductHolderUnbinder, which looks up the five
 * cell views when constructed and nulls them on unbind.
 */
package com.bralatix.module.go.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameProductAdapter$ViewHolder_ViewBinder implements ViewBinder<GameProductAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, final GameProductAdapter.ViewHolder target, Object source) {
    return new ProductHolderUnbinder<>(target, finder, source);
  }
}
