/*
 * Looks up the recycler view and empty-state layout of an ExchangeRecordForFunctionFragment by ID
 * when constructed, throwing if either view is missing. unbind sets both fields back to null.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class ExchangeRecordForFunctionFragment_Unbinder<T extends ExchangeRecordForFunctionFragment> implements Unbinder {
  private T target;

  public ExchangeRecordForFunctionFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlayoutEmpty = finder.findRequiredViewAsType(source, R.id.rlayout_empty, "field 'rlayoutEmpty'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.rlayoutEmpty = null;
    this.target = null;
  }
}
