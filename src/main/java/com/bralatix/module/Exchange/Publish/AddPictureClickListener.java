/*
 * Forwards debounced taps on the add-picture button to the publish screen's shared onClick, which
 * picks the action from the view it receives.
 */
package com.bralatix.module.Exchange.Publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddPictureClickListener extends DebouncingOnClickListener {
  private PublishActivity activity;

  AddPictureClickListener(PublishActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
