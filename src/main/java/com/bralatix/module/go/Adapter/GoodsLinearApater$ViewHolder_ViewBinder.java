/*
 * Binder for generic goods cell holders. It returns a GoodsHolderUnbinder, which looks up the four
 * cell views when constructed and clears them on unbind.
 */
package com.bralatix.module.go.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsLinearApater$ViewHolder_ViewBinder implements ViewBinder<GoodsLinearApater.ViewHolder> {
  @Override public Unbinder bind(Finder finder, final GoodsLinearApater.ViewHolder target, Object source) {
    return new GoodsHolderUnbinder<>(target, finder, source);
  }
}
