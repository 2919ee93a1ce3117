/*
 * Hands the binding of ManorActivity's views to a ManorActivityBinding created from the activity,
 * finder and source.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManorActivity_ViewBinder implements ViewBinder<ManorActivity> {
  @Override
  public Unbinder bind(Finder finder, ManorActivity target, Object source) {
    return new ManorActivityBinding<>(target, finder, source);
  }
}
