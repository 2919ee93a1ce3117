/*
 * Forwards a click on the autoRelativeLayout_7 slot container, once debounced by Butter Knife, to
 * ManorActivity.onClick with that view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EngineSlot7ClickListener extends DebouncingOnClickListener {
  private ManorActivity activity;

  EngineSlot7ClickListener(ManorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.onClick(v);
  }
}
