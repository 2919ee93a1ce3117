/*
 * ButterKnife binder for the reward dialog's view holder. Its bind method passes the holder,
 * finder and source to a new RewardDialogUnbinder and returns that unbinder.
 */
package com.bralatix.Recordroute;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoutesDetailActivity$ViewHolderReward_ViewBinder implements ViewBinder<RoutesDetailActivity.ViewHolderReward> {
  @Override
  public Unbinder bind(Finder finder, RoutesDetailActivity.ViewHolderReward target, Object source) {
    return new RewardDialogUnbinder<>(target, finder, source);
  }
}
