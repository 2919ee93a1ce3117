/*
 * Casts the Butter Knife target to the mission list row holder and returns a
 * MissionItemViewHolderBinder built from that holder, the finder and the source.
 */
package com.bralatix.module.go.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MissionMessageDialog$MissionAdapter$ViewHolder_ViewBinder implements ViewBinder {
  @Override 
  public final Unbinder bind(Finder finder, Object target, Object source) {
    MissionMessageDialog.MissionAdapter.ViewHolder holder = (MissionMessageDialog.MissionAdapter.ViewHolder) target;
    return new MissionItemViewHolderBinder<>(holder, finder, source);
  }
}
