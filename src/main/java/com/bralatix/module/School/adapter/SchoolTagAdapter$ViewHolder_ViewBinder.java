/*
 * Lets ButterKnife bind a SchoolTagAdapter.ViewHolder: bind passes the holder, finder and source
 * to a new SchoolTagViewHolderUnbinder, which does the lookups and is returned for clearing them.
 */
package com.bralatix.module.School.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolTagAdapter$ViewHolder_ViewBinder implements ViewBinder<SchoolTagAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SchoolTagAdapter.ViewHolder target, Object source) {
    return new SchoolTagViewHolderUnbinder<>(target, finder, source);
  }
}
