/*
 * Click listener for the my-goods text: the butterknife debouncing base drops rapid repeat clicks,
 * then doClick hands the view to the fragment's onClick.
 */
package com.bralatix.module.go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyGoodsClickListener2 extends DebouncingOnClickListener {
  private PersonalFragment fragment;

  MyGoodsClickListener2(PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
