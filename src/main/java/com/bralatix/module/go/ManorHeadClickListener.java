package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the manor head image, once debounced by Butter Knife, to
 * ManorActivity.onClick with the clicked view.
 */
final class ManorHeadClickListener extends DebouncingOnClickListener {
  private ManorActivity activity;

  ManorHeadClickListener(ManorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.onClick(v);
  }
}
