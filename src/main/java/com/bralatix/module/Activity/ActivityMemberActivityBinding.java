/*
 * Fills ActivityMemberActivity's recyclerView field by resource id and nulls it on unbind. Calling
 * unbind a second time throws IllegalStateException because target is then null.
 */
package com.bralatix.module.Activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class ActivityMemberActivityBinding<T extends ActivityMemberActivity> implements Unbinder {
  private T target;

  public ActivityMemberActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
