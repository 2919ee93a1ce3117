/*
 * Looks up the reward row's detail text and its container by id for a
 * RewardListAdapter.ViewHolder. unbind nulls both fields and forgets the holder.
 */
package com.bralatix.module.School.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class RewardViewHolderUnbinder<T extends RewardListAdapter.ViewHolder> implements Unbinder {
  private T target;

  public RewardViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvSchoolRewardDetail = finder.findRequiredViewAsType(source, R.id.tv_school_reward_detail, "field 'mTvSchoolRewardDetail'", TextView.class);
    target.mRlSchoolRewardDetail = finder.findRequiredViewAsType(source, R.id.rl_school_reward_detail, "field 'mRlSchoolRewardDetail'", AutoRelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSchoolRewardDetail = null;
    target.mRlSchoolRewardDetail = null;

    this.target = null;
  }
}
