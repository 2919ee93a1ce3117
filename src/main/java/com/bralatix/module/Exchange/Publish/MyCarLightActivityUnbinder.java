/*
 * Binds the car-light screen's RecyclerView and empty-state layout by resource id when
 * constructed; unbind clears both fields. findRequiredViewAsType fails when a view is missing or
 * has the wrong type.
 */
package com.bralatix.module.Exchange.Publish;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class MyCarLightActivityUnbinder<T extends MyCarLightActivity> implements Unbinder {
  private T target;

  public MyCarLightActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlayoutEmpty = finder.findRequiredViewAsType(source, R.id.rlayout_empty, "field 'rlayoutEmpty'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rlayoutEmpty = null;

    this.target = null;
  }
}
