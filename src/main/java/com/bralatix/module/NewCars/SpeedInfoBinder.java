/*
 * Binds the speed info fragment's single required grid view by resource id in the constructor.
 * Unbind clears that view and throws if it is called a second time.
 */
package com.bralatix.module.NewCars;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class SpeedInfoBinder<T extends SpeedInfoFragment> implements Unbinder {
  private T target;

  public SpeedInfoBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails if the layout lacks this id or the view there is not a GridView.
    target.mGvSpeedInfo = finder.findRequiredViewAsType(source, R.id.rv_speed_info, "field 'mGvSpeedInfo'", GridView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGvSpeedInfo = null;

    this.target = null;
  }
}
