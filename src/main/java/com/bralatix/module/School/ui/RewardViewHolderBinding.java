/*
 * Binds the reward grid and the send button of SchoolClassMainActivity.ViewHolderReward from
 * source by id. unbind sets both fields to null so the holder no longer references the views.
 */
package com.bralatix.module.School.ui;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class RewardViewHolderBinding<T extends SchoolClassMainActivity.ViewHolderReward> implements Unbinder {
  private T target;

  public RewardViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mGvRewardList = finder.findRequiredViewAsType(source, R.id.gv_reward_list, "field 'mGvRewardList'", GridView.class);
    target.mBtRewardSend = finder.findRequiredViewAsType(source, R.id.bt_reward_send, "field 'mBtRewardSend'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is set to null as the last step of unbind, so calling unbind a second time throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGvRewardList = null;
    target.mBtRewardSend = null;

    this.target = null;
  }
}
