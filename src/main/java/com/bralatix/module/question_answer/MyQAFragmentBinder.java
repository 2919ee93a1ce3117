/*
 * Looks up MyQAFragment's RecyclerView and SmartRefreshLayout in the given source and assigns them
 * to the fragment's fields, and unbind clears both fields again. findRequiredViewAsType throws if
 * either view is missing or has the wrong type.
 */
package com.bralatix.module.question_answer;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MyQAFragmentBinder<T extends MyQAFragment> implements Unbinder {
  private T target;

  public MyQAFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRvMyQa = finder.findRequiredViewAsType(source, R.id.rv_my_qa, "field 'mRvMyQa'", RecyclerView.class);
    target.mLayoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'mLayoutRecyclerviewRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind fails here, because a successful unbind nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvMyQa = null;
    target.mLayoutRecyclerviewRefresh = null;

    this.target = null;
  }
}
