/*
 * Looks up the recycler view and refresh layout of an ExchangeListActivity target by view ID when
 * constructed. unbind clears both fields so the activity no longer holds them.
 */
package com.bralatix.module.Exchange;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ExchangeListActivity_Unbinder<T extends ExchangeListActivity> implements Unbinder {
  private T target;

  public ExchangeListActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'layoutRecyclerviewRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.layoutRecyclerviewRefresh = null;
    this.target = null;
  }
}
