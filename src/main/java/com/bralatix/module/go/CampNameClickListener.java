/*
 * Forwards a click on the camp name text, after Butter Knife's debounce filter, to
 * ManorActivity.onClick with that view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CampNameClickListener extends DebouncingOnClickListener {
  private ManorActivity activity;

  CampNameClickListener(ManorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.onClick(v);
  }
}
