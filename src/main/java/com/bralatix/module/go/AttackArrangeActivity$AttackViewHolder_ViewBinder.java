/*
 * Butter Knife binder for AttackArrangeActivity.AttackViewHolder: bind returns a new
 * AttackViewHolderUnbinder built from the target, finder and source, which the caller keeps for
 * unbinding.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttackArrangeActivity$AttackViewHolder_ViewBinder implements ViewBinder<AttackArrangeActivity.AttackViewHolder> {
  @Override public final Unbinder bind(Finder finder, AttackArrangeActivity.AttackViewHolder target,
      Object source) {
    return new AttackViewHolderUnbinder<>(target, finder, source);
  }
}
