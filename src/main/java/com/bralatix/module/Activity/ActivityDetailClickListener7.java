/*
 * Passes each click that DebouncingOnClickListener lets through on its view to
 * ActivityDetailActivity.onClick, handing over the clicked view unchanged.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 活动详情界面ButterKnife生成文件，请勿修改
 */
final class ActivityDetailClickListener7 extends DebouncingOnClickListener {
  private ActivityDetailActivity activity;

  /**
   * Keeps the activity so doClick can reach its onClick.
   */
  ActivityDetailClickListener7(ActivityDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onClick(view);
  }
}
