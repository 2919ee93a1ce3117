/*
 * Binds the views of SchoolClassMainActivity's reward dialog holder by passing target, finder and
 * source to RewardViewHolderBinding and returning that instance as the Unbinder.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolClassMainActivity$ViewHolderReward_ViewBinder implements ViewBinder<SchoolClassMainActivity.ViewHolderReward> {
  @Override
  public Unbinder bind(Finder finder, SchoolClassMainActivity.ViewHolderReward target,
      Object source) {
    return new RewardViewHolderBinding<>(target, finder, source);
  }
}
