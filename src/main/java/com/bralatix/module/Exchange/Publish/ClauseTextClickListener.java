/*
 * Routes debounced taps on the clause text label to the publish screen's single onClick method,
 * which tells the source apart by the view passed.
 */
package com.bralatix.module.Exchange.Publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClauseTextClickListener extends DebouncingOnClickListener {
  private PublishActivity activity;

  ClauseTextClickListener(PublishActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
