/*
 * ButterKnife ViewBinder for RecordCardNearyPeopleAdapter.ViewHolder; bind creates a
 * RecordCardNearbyViewHolderUnbinder, which fills the holder's three view fields in its
 * constructor, and returns it so those bindings can be cleared.
 */
package com.bralatix.module.NewCars.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordCardNearyPeopleAdapter$ViewHolder_ViewBinder implements ViewBinder<RecordCardNearyPeopleAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordCardNearyPeopleAdapter.ViewHolder target, Object source) {
    return new RecordCardNearbyViewHolderUnbinder<>(target, finder, source);
  }
}
