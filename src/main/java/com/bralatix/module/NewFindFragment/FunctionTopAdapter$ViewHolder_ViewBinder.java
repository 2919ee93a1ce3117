/*
 * ButterKnife view binder for the top function adapter's holder. bind returns a new
 * FunctionTopHolderBinder built from the target, finder and source.
 */
package com.bralatix.module.NewFindFragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FunctionTopAdapter$ViewHolder_ViewBinder implements ViewBinder<FunctionTopAdapter.ViewHolder> {
  @Override
  public final Unbinder bind(Finder finder, FunctionTopAdapter.ViewHolder target, Object source) {
    return new FunctionTopHolderBinder<>(target, finder, source);
  }
}
