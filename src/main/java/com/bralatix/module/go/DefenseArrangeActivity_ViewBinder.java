/*
 * Hands the DefenseArrangeActivity, the finder and the source to a new
 * DefenseArrangeActivityUnbinder and returns it as the Unbinder Butter Knife uses.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DefenseArrangeActivity_ViewBinder implements ViewBinder<DefenseArrangeActivity> {
  @Override public Unbinder bind(final Finder finder, final DefenseArrangeActivity target,
      Object source) {
    return new DefenseArrangeActivityUnbinder<>(target, finder, source);
  }
}
