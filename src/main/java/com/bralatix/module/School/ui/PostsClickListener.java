/*
 * Forwards debounced clicks on the post button (R.id.btn_posts) to
 * SchoolEditOldActivity.onViewClicked, passing the clicked view through unchanged.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PostsClickListener extends DebouncingOnClickListener {
  private SchoolEditOldActivity activity;

  PostsClickListener(SchoolEditOldActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
