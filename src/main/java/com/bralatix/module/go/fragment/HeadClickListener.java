/*
 * Click listener for the head image: the butterknife debouncing base drops rapid repeat clicks,
 * then doClick hands the view to the fragment's onClick.
 */
package com.bralatix.module.go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HeadClickListener extends DebouncingOnClickListener {
  private PersonalFragment fragment;

  HeadClickListener(PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
