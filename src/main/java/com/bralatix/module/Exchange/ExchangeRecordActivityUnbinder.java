/*
 * Generated Butter Knife binder for ExchangeRecordActivity. The constructor looks up three
 * required views in the source and writes them into the target's fields. unbind sets those fields
 * back to null and drops the target.
 */
package com.bralatix.module.Exchange;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public final class ExchangeRecordActivityUnbinder<T extends ExchangeRecordActivity> implements Unbinder {
  private T target;

  public ExchangeRecordActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'layoutRecyclerviewRefresh'", SmartRefreshLayout.class);
    target.rlayoutEmpty = finder.findRequiredViewAsType(source, R.id.rlayout_empty, "field 'rlayoutEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.layoutRecyclerviewRefresh = null;
    target.rlayoutEmpty = null;

    this.target = null;
  }
}
