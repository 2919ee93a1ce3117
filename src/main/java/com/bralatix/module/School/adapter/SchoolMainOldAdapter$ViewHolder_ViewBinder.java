/*
 * Lets ButterKnife bind a SchoolMainOldAdapter.ViewHolder by passing the holder, finder and source
 * to a new SchoolMainOldViewHolderUnbinder, which performs the view lookups and is returned for
 * clearing them.
 */
package com.bralatix.module.School.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolMainOldAdapter$ViewHolder_ViewBinder implements ViewBinder<SchoolMainOldAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SchoolMainOldAdapter.ViewHolder target, Object source) {
    return new SchoolMainOldViewHolderUnbinder<>(target, finder, source);
  }
}
