/*
 * ButterKnife ViewBinder for MusicListActivity; each bind returns a new MusicListActivityBinding
 * for the given target and source.
 */
package com.bralatix.module.Robot.RobotAction;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MusicListActivity_ViewBinder implements ViewBinder<MusicListActivity> {
  @Override
  public Unbinder bind(Finder finder, MusicListActivity target, Object source) {
    return new MusicListActivityBinding<>(target, finder, source);
  }
}
