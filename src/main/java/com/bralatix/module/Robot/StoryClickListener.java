/*
 * Forwards clicks on the llayout_story view, wired up by RobotActivityUnbinder, to
 * RobotActivity.onClick, with rapid repeat clicks filtered out.
 */
package com.bralatix.module.Robot;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StoryClickListener
  extends DebouncingOnClickListener {
  private RobotActivity activity = null;

  StoryClickListener(RobotActivity activity) {
    this.activity = activity;
  }

  public final void doClick(View view) {
    this.activity.onClick(view);
  }
}
