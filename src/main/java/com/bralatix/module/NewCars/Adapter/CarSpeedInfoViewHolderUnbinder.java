/*
 * Binds the four views of a CarSpeedInfoAdapter.ViewHolder when constructed: count, unit and
 * description text, plus a divider. Each id is found in source through the Finder; the three text
 * fields are cast to TextView while the divider stays a plain View. The unbinder keeps the holder
 * until unbind, which nulls all four fields and then its own reference, so a second call throws
 * IllegalStateException.
 */
package com.bralatix.module.NewCars.Adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class CarSpeedInfoViewHolderUnbinder<T extends CarSpeedInfoAdapter.ViewHolder> implements Unbinder {
  private T holder;

  public CarSpeedInfoViewHolderUnbinder(T holder, Finder finder, Object source) {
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
