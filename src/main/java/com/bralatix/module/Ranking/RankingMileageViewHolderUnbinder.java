/*
 * Binds one ranking row's grade, avatar, mileage, name and car type views into the adapter
 * ViewHolder's fields, and sets them back to null in unbind.
 */
package com.bralatix.module.Ranking;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

public final class RankingMileageViewHolderUnbinder<T extends RankingMileageAdapter.ViewHolder> implements Unbinder {
  private T target;

  /**
   * Each lookup throws if its id is missing from source, and the quoted text names the field in
   * the error message.
   */
  public RankingMileageViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvGrade = finder.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.viewHead = finder.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", UserHeadRelativelayout.class);
    target.tvMileage = finder.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGrade = null;
    target.viewHead = null;
    target.tvMileage = null;
    target.tvName = null;
    target.tvCarType = null;

    // Drops the holder reference so the binder no longer keeps it alive.
    this.target = null;
  }
}
