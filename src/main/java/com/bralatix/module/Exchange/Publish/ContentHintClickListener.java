/*
 * Passes debounced taps on the content hint text to the publish screen's onClick, which decides
 * the action from the tapped view.
 */
package com.bralatix.module.Exchange.Publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ContentHintClickListener extends DebouncingOnClickListener {
  private PublishActivity activity;

  ContentHintClickListener(PublishActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
