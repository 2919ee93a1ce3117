/*
 * Lets ButterKnife bind a SchoolMainAdapter.ViewHolder: bind passes the holder, finder and source
 * to a new SchoolMainViewHolderUnbinder, which does the view lookups and is returned so they can
 * be cleared later.
 */
package com.bralatix.module.School.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolMainAdapter$ViewHolder_ViewBinder implements ViewBinder<SchoolMainAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, SchoolMainAdapter.ViewHolder target, Object source) {
    return new SchoolMainViewHolderUnbinder<>(target, finder, source);
  }
}
