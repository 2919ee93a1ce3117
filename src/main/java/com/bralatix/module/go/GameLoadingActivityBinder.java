/*
 * Binds one TypeWriterTextView, found by id, to mLoadingTextView on a GameLoadingActivity, and
 * clears it again in unbind, which throws if called a second time.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.TypeWriterTextView;
import com.bralatix.ble.R;

public final class GameLoadingActivityBinder<T extends GameLoadingActivity> implements Unbinder {
  private T target;

  public GameLoadingActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The view is looked up and cast in one step, so a missing id or a wrong view type fails here,
    // at bind time.
    target.mLoadingTextView = finder.findRequiredViewAsType(source, R.id.textview_loading, "field 'mLoadingTextView'", TypeWriterTextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingTextView = null;

    this.target = null;
  }
}
