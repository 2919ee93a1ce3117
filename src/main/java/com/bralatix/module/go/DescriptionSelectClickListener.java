/*
 * Passes debounced clicks on the select button, as wired by DescriptionBinding, to the activity's
 * onClick, which takes no view argument.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DescriptionSelectClickListener extends DebouncingOnClickListener {
  private GameDescriptionActivity activity;

  DescriptionSelectClickListener(GameDescriptionActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClick();
  }
}
