/*
 * Forwards debounced taps on the exchange button to the publish screen's shared onClick, where the
 * tapped view selects the action.
 */
package com.bralatix.module.Exchange.Publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ExchangeClickListener extends DebouncingOnClickListener {
  private PublishActivity activity;

  ExchangeClickListener(PublishActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
