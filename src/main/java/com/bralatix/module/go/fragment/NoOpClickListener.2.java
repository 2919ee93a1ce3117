package com.bralatix.module.go.fragment;

import android.view.View;

/**
 * Click listener that ignores clicks. Setting it lets a view consume taps without acting on them.
 */
final class NoOpClickListener implements View.OnClickListener {
  @Override public final void onClick(View p) {}
}
