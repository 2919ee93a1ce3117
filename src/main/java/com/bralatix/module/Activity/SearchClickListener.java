/*
 * Passes each click that DebouncingOnClickListener lets through on the search view to
 * ActivityFragment.onClick, handing over the clicked view.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 活动搜索界面ButterKnife生成文件，请勿修改
 */
final class SearchClickListener extends DebouncingOnClickListener {
  private ActivityFragment activity;

  SearchClickListener(ActivityFragment activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onClick(view);
  }
}
