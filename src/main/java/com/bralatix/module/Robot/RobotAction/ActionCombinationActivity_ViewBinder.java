/*
 * ButterKnife ViewBinder for ActionCombinationActivity; each bind returns a new
 * ActionCombinationBinder for the given target and source.
 */
package com.bralatix.module.Robot.RobotAction;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActionCombinationActivity_ViewBinder implements ViewBinder<ActionCombinationActivity> {
  @Override
  public Unbinder bind(Finder finder, ActionCombinationActivity target, Object source) {
    return new ActionCombinationBinder<>(target, finder, source);
  }
}
