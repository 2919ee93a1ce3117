/*
 * Debounced click forwarder that passes each click left after filtering to
 * RobotSettingActivity.onClick, which then switches on the clicked view's id.
 */
package com.bralatix.module.Robot;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RobotSettingClickListener
  extends DebouncingOnClickListener {
  private RobotSettingActivity activity = null;

  RobotSettingClickListener(RobotSettingActivity activity) {
    this.activity = activity;
  }

  public final void doClick(View view) {
    this.activity.onClick(view);
  }
}
