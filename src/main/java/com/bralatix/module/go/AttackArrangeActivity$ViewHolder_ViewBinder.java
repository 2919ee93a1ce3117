/*
 * Butter Knife binder for AttackArrangeActivity.ViewHolder: bind returns a new
 * DefenseArrangeViewHolderUnbinder2 built from the target, finder and source, kept by the caller
 * for unbinding.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttackArrangeActivity$ViewHolder_ViewBinder implements ViewBinder<AttackArrangeActivity.ViewHolder> {
  @Override public final Unbinder bind(Finder finder, AttackArrangeActivity.ViewHolder target,
      Object source) {
    return new DefenseArrangeViewHolderUnbinder2<>(target, finder, source);
  }
}
