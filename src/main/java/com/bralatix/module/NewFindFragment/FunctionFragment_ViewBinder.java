/*
 * ButterKnife view binder for FunctionFragment. bind returns a new FunctionFragmentBinder for the
 * target, finder and source.
 */
package com.bralatix.module.NewFindFragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FunctionFragment_ViewBinder implements ViewBinder<FunctionFragment> {
  @Override
  public final Unbinder bind(Finder finder, FunctionFragment target, Object source) {
    return new FunctionFragmentBinder<>(target, finder, source);
  }
}
