/*
 * Builds a CommitBossBuildingActivityUnbinder from the activity, the Butter Knife finder and the
 * source object, and returns it as the Unbinder for this activity.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CommitBossBuildingActivity_ViewBinder implements ViewBinder<CommitBossBuildingActivity> {
  @Override public Unbinder bind(final Finder finder, final CommitBossBuildingActivity target, Object source) {
    return new CommitBossBuildingActivityUnbinder<>(target, finder, source);
  }
}
