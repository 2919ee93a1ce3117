/*
 * Fills the seven view fields of a base-upgrade row holder from its inflated layout, and clears
 * them again on unbind. The constructor looks up each view by resource id through the Finder. A
 * lookup throws if a required view is missing or has another type, and the quoted field
 * description names the culprit. unbind nulls the same fields and then drops the holder reference,
 * so a second unbind throws.
 */
package com.bralatix.module.go.Adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class BaseUpdateHolderUnbinder<T extends GameBaseUpdateAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private T target;

  public BaseUpdateHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvGameBaseUpdatePropertyLeft = finder.findRequiredViewAsType(source, R.id.tv_game_base_update_property_left, "field 'mTvGameBaseUpdatePropertyLeft'", TextView.class);
    target.mTvGameBaseUpdateAmountLeft = finder.findRequiredViewAsType(source, R.id.tv_game_base_update_amount_left, "field 'mTvGameBaseUpdateAmountLeft'", TextView.class);
    target.mLlGameBaseUpdateLeft = finder.findRequiredViewAsType(source, R.id.ll_game_base_update_left, "field 'mLlGameBaseUpdateLeft'", AutoLinearLayout.class);
    target.mTvGameBaseUpdatePropertyRight = finder.findRequiredViewAsType(source, R.id.tv_game_base_update_property_right, "field 'mTvGameBaseUpdatePropertyRight'", TextView.class);
    target.mTvGameBaseUpdateAmountRight = finder.findRequiredViewAsType(source, R.id.tv_game_base_update_amount_right, "field 'mTvGameBaseUpdateAmountRight'", TextView.class);
    target.mLlGameBaseUpdateRight = finder.findRequiredViewAsType(source, R.id.ll_game_base_update_right, "field 'mLlGameBaseUpdateRight'", AutoLinearLayout.class);
    target.mTvGameBaseUpdateLevel = finder.findRequiredViewAsType(source, R.id.tv_game_base_update_level, "field 'mTvGameBaseUpdateLevel'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGameBaseUpdatePropertyLeft = null;
    target.mTvGameBaseUpdateAmountLeft = null;
    target.mLlGameBaseUpdateLeft = null;
    target.mTvGameBaseUpdatePropertyRight = null;
    target.mTvGameBaseUpdateAmountRight = null;
    target.mLlGameBaseUpdateRight = null;
    target.mTvGameBaseUpdateLevel = null;

    // Cleared after the fields, so any later unbind hits the null check and throws instead of
    // running twice.
    this.target = null;
  }
}
