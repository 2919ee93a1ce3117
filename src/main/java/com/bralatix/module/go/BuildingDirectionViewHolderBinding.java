/*
 * Fills a BuildingDirectionAdapter.ViewHolder with the three views of one row (an ImageView, an
 * AutoRelativeLayout and a name TextView) and clears them again in unbind. No click listeners are
 * attached here.
 */
package com.bralatix.module.go;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class BuildingDirectionViewHolderBinding<T extends BuildingChooseActivity.BuildingDirectionAdapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a second unbind throws.
   */
  private T target;

  public BuildingDirectionViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class.
    target.mIvGameBuildingType = finder.findRequiredViewAsType(source, R.id.iv_game_building_type, "field 'mIvGameBuildingType'", ImageView.class);
    target.mRlGameBuildingType = finder.findRequiredViewAsType(source, R.id.rl_game_building_type, "field 'mRlGameBuildingType'", AutoRelativeLayout.class);
    target.mTvGameBuildingTypeName = finder.findRequiredViewAsType(source, R.id.tv_game_building_type_name, "field 'mTvGameBuildingTypeName'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameBuildingType = null;
    target.mRlGameBuildingType = null;
    target.mTvGameBuildingTypeName = null;

    this.target = null;
  }
}
