/*
 * Butter Knife binder for AttackArrangeActivity: bind returns a new AttackArrangeActivityUnbinder
 * built from the activity, finder and source, which the caller keeps for unbinding.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttackArrangeActivity_ViewBinder implements ViewBinder<AttackArrangeActivity> {
  @Override public final Unbinder bind(Finder finder, AttackArrangeActivity target, Object source) {
    return new AttackArrangeActivityUnbinder<>(target, finder, source);
  }
}
