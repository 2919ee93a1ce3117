/*
 * Binds the recycler list of an ActivityActivity1 and the SmartRefreshLayout that wraps it to that
 * target's fields, with no click handlers.
 */
package com.bralatix.module.Activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityListBinding<T extends ActivityActivity1> implements Unbinder {
  private T target;

  public ActivityListBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'layoutRecyclerviewRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second unbind call is rejected by this
    // guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.layoutRecyclerviewRefresh = null;

    this.target = null;
  }
}
