/*
 * Binds the same four ids (count, unit and description TextViews and the divider View) into a
 * CardSpeedInfoAdapter.ViewHolder, looking each up by id in source through the Finder. unbind sets
 * every bound field back to null and forgets the holder; it succeeds once, and any later call
 * finds a null holder and throws IllegalStateException.
 */
package com.bralatix.module.NewCars.Adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class CardSpeedInfoViewHolderUnbinder<T extends CardSpeedInfoAdapter.ViewHolder> implements Unbinder {
  private T holder;

  public CardSpeedInfoViewHolderUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.mTvCarSpeedInfoCount = finder.findRequiredViewAsType(source, R.id.tv_car_speed_info_count, "field 'mTvCarSpeedInfoCount'", TextView.class);
    holder.mTvCarSpeedInfoUnit = finder.findRequiredViewAsType(source, R.id.tv_car_speed_info_unit, "field 'mTvCarSpeedInfoUnit'", TextView.class);
    holder.mTvCarSpeedInfoDescription = finder.findRequiredViewAsType(source, R.id.tv_car_speed_info_description, "field 'mTvCarSpeedInfoDescription'", TextView.class);
    holder.mVDivider = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
  }

  @Override public void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mTvCarSpeedInfoCount = null;
    holder.mTvCarSpeedInfoUnit = null;
    holder.mTvCarSpeedInfoDescription = null;
    holder.mVDivider = null;

    this.holder = null;
  }
}
