/*
 * Binds the rewarding-user image view of a reward-list row holder, and on unbind clears it and
 * drops the holder, so any later unbind throws.
 */
package com.bralatix.Recordroute;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.RectangleImageView;

/**
 * RoutesDatailRewardAdapter.ViewHolder视图绑定
 */

public final class RewardUserHolderUnbinder<T extends RoutesDatailRewardAdapter.ViewHolder> implements Unbinder {
  private T target;

  public RewardUserHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // The lookup throws when the view is absent or is not a RectangleImageView.
    target.mIvSchoolMainRewardUser = finder.findRequiredViewAsType(source, R.id.iv_school_main_reward_user, "field 'mIvSchoolMainRewardUser'", RectangleImageView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSchoolMainRewardUser = null;

    this.target = null;
  }
}
