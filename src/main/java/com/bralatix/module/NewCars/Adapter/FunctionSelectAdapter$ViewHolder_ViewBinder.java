/*
 * Butter Knife view binder for FunctionSelectAdapter.ViewHolder: bind passes the target holder,
 * the finder and the source to a new FunctionSelectViewHolderUnbinder and returns that as the
 * Unbinder.
 */
package com.bralatix.module.NewCars.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FunctionSelectAdapter$ViewHolder_ViewBinder implements ViewBinder<FunctionSelectAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, FunctionSelectAdapter.ViewHolder target, Object source) {
    return new FunctionSelectViewHolderUnbinder<>(target, finder, source);
  }
}
