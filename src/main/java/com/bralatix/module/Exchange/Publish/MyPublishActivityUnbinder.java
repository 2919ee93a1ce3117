/*
 * Binds the my-publish screen's RecyclerView field from the layout at construction and clears it
 * again in unbind.
 */
package com.bralatix.module.Exchange.Publish;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class MyPublishActivityUnbinder<T extends MyPublishActivity> implements Unbinder {
  private T target;

  public MyPublishActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call reaches this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
