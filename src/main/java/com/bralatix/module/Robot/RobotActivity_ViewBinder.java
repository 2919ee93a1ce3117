/*
 * ButterKnife binder that casts the target to RobotActivity and returns a RobotActivityUnbinder
 * built from it, the finder and the source view.
 */
package com.bralatix.module.Robot;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RobotActivity_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object obj, Object view1) {
    RobotActivity object = ( RobotActivity )obj;
    return new RobotActivityUnbinder < RobotActivity >(object, finder, view1 );
  }
}
