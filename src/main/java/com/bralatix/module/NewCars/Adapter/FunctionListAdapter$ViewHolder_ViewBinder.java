/*
 * Butter Knife view binder for FunctionListAdapter.ViewHolder: bind passes the target holder, the
 * finder and the source to a new FunctionViewHolderUnbinder and returns that as the Unbinder.
 */
package com.bralatix.module.NewCars.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FunctionListAdapter$ViewHolder_ViewBinder implements ViewBinder<FunctionListAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, FunctionListAdapter.ViewHolder target, Object source) {
    return new FunctionViewHolderUnbinder<>(target, finder, source);
  }
}
