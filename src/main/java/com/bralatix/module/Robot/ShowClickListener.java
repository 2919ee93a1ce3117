/*
 * Forwards clicks on the llayout_show view, wired up by RobotActivityUnbinder, to
 * RobotActivity.onClick, with rapid repeat clicks filtered out.
 */
package com.bralatix.module.Robot;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShowClickListener
  extends DebouncingOnClickListener {
  private RobotActivity activity = null;

  ShowClickListener(RobotActivity activity) {
    this.activity = activity;
  }

  public final void doClick(View view) {
    this.activity.onClick(view);
  }
}
