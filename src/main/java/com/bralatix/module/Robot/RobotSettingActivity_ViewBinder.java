package com.bralatix.module.Robot;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for RobotSettingActivity: bind wraps target, finder and source in a
 * RobotSettingActivityBinding and returns it as the Unbinder.
 */
public final class RobotSettingActivity_ViewBinder
  implements ViewBinder<RobotSettingActivity> {
  public final Unbinder bind(Finder finder, RobotSettingActivity target, Object source) {
    return new RobotSettingActivityBinding<RobotSettingActivity>(target, finder, source);
  }
}
