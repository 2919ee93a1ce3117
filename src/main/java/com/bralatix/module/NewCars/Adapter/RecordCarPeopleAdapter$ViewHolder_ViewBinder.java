/*
 * Butter Knife view binder for RecordCarPeopleAdapter.ViewHolder: bind passes the target holder,
 * the finder and the source to a new RecordCarPeopleViewHolderUnbinder and returns that as the
 * Unbinder.
 */
package com.bralatix.module.NewCars.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RecordCarPeopleAdapter$ViewHolder_ViewBinder implements ViewBinder<RecordCarPeopleAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, RecordCarPeopleAdapter.ViewHolder target, Object source) {
    return new RecordCarPeopleViewHolderUnbinder<>(target, finder, source);
  }
}
