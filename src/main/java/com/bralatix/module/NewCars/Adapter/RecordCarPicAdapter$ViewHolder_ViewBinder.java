/*
 * ButterKnife ViewBinder for RecordCarPicAdapter.ViewHolder: each bind call builds a
 * RecordCarPicViewHolderUnbinder, whose constructor fills the holder's fields, and returns it for
 * later unbinding.
 */
package com.bralatix.module.NewCars.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordCarPicAdapter$ViewHolder_ViewBinder implements ViewBinder<RecordCarPicAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordCarPicAdapter.ViewHolder target, Object source) {
    return new RecordCarPicViewHolderUnbinder<>(target, finder, source);
  }
}
