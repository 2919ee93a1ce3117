/*
 * Returns a DefenseArrangeViewHolderUnbinder made from a DefenseArrangeActivity.ViewHolder, the
 * finder and the source, giving Butter Knife an Unbinder for each grid cell holder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DefenseArrangeActivity$ViewHolder_ViewBinder implements ViewBinder<DefenseArrangeActivity.ViewHolder> {
  @Override public Unbinder bind(final Finder finder, final DefenseArrangeActivity.ViewHolder target, Object source) {
    return new DefenseArrangeViewHolderUnbinder<>(target, finder, source);
  }
}
