/*
 * Resolves the recycler view, refresh layout and empty-state layout of an
 * ExchangeRecordForGoodsFragment by ID when constructed, throwing if any of these views is
 * missing. unbind sets all three back to null so the fragment no longer holds them.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ExchangeRecordForGoodsFragment_Unbinder<T extends ExchangeRecordForGoodsFragment> implements Unbinder {
  private T target;

  public ExchangeRecordForGoodsFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'layoutRecyclerviewRefresh'", SmartRefreshLayout.class);
    target.rlayoutEmpty = finder.findRequiredViewAsType(source, R.id.rlayout_empty, "field 'rlayoutEmpty'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Guards against a repeated unbind. target is cleared at the end of the first call, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.layoutRecyclerviewRefresh = null;
    target.rlayoutEmpty = null;
    this.target = null;
  }
}
