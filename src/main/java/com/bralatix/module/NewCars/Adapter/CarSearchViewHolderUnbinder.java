/*
 * Fills a CarSearchListAdapter.ViewHolder's car-type image, name text and outer layout from the
 * row on construction, and clears them on unbind. The Finder looks each view up by id in source
 * and casts it to the declared type, and ButterKnife's required lookup throws when an id is
 * absent.
 */
package com.bralatix.module.NewCars.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class CarSearchViewHolderUnbinder<T extends CarSearchListAdapter.ViewHolder> implements Unbinder {
  private T holder;

  public CarSearchViewHolderUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.mIvCarType = finder.findRequiredViewAsType(source, R.id.iv_car_type, "field 'mIvCarType'", ImageView.class);
    holder.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    holder.mLlAll = finder.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  @Override public void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mIvCarType = null;
    holder.mTvCarName = null;
    holder.mLlAll = null;

    // Dropping the holder reference is what makes a second unbind call fail the null check above
    // and throw.
    this.holder = null;
  }
}
