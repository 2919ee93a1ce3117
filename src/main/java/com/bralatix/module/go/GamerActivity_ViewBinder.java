/*
 * Hands the binding of GamerActivity's views to a GameInformationBinder created from the activity,
 * finder and source.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GamerActivity_ViewBinder implements ViewBinder<GamerActivity> {
  @Override
  public Unbinder bind(Finder finder, GamerActivity target, Object source) {
    return new GameInformationBinder<>(target, finder, source);
  }
}
