/*
 * Forwards a click to the GameManorNewActivity's onClick after the ButterKnife debouncing base has
 * filtered out rapid repeat clicks.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ManorNewClickListener extends DebouncingOnClickListener {
  private GameManorNewActivity activity;

  ManorNewClickListener(GameManorNewActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onClick(view);
  }
}
