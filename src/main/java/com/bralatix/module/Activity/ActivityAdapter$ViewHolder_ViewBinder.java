/*
 * Lets ButterKnife bind ActivityAdapter.ViewHolder: bind casts the target holder and returns an
 * ActivityViewHolderUnbinder built from the given finder and source.
 */
package com.bralatix.module.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityAdapter$ViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ActivityAdapter.ViewHolder holder = (ActivityAdapter.ViewHolder) target;
    return new ActivityViewHolderUnbinder<>(holder, finder, source);
  }
}
