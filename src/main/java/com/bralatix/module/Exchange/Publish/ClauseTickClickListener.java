/*
 * Sends debounced taps on the clause tick button to the publish screen's onClick, so the tick and
 * its label share one handler.
 */
package com.bralatix.module.Exchange.Publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClauseTickClickListener extends DebouncingOnClickListener {
  private PublishActivity activity;

  ClauseTickClickListener(PublishActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
