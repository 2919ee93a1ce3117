/*
 * Forwards a click on the autoRelativeLayout_6 slot container, once debounced by Butter Knife, to
 * ManorActivity.onClick with that view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EngineSlot6ClickListener extends DebouncingOnClickListener {
  private ManorActivity activity;

  EngineSlot6ClickListener(ManorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.onClick(v);
  }
}
