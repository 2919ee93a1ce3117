/*
 * Implements the binding framework's view binder for the adapter's view holder by building an
 * ActivityViewHolderUnbinder from the target, finder and source.
 */
package com.bralatix.module.FindFragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityAdapter$ViewHolder_ViewBinder implements ViewBinder<ActivityAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ActivityAdapter.ViewHolder target, Object source) {
    return new ActivityViewHolderUnbinder<>(target, finder, source);
  }
}
