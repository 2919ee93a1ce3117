/*
 * ButterKnife view binder for the bottom function adapter's holder. bind returns a new
 * FunctionBottomHolderBinder built from the target, finder and source.
 */
package com.bralatix.module.NewFindFragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FunctionBottomAdapter$ViewHolder_ViewBinder implements ViewBinder<FunctionBottomAdapter.ViewHolder> {
  @Override
  public final Unbinder bind(Finder finder, FunctionBottomAdapter.ViewHolder target, Object source) {
    return new FunctionBottomHolderBinder<>(target, finder, source);
  }
}
