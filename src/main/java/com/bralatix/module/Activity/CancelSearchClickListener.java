/*
 * Passes each click that DebouncingOnClickListener lets through on the cancel-search view to
 * ActivityFragment.onClick, handing over the clicked view.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 活动搜索界面ButterKnife生成文件，请勿修改
 */
final class CancelSearchClickListener extends DebouncingOnClickListener {
  private ActivityFragment activity;

  CancelSearchClickListener(ActivityFragment activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onClick(view);
  }
}
