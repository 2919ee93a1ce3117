/*
 * Connects a BuildingUpdateActivity to its layout. The constructor stores each required view in
 * the activity's fields and attaches debouncing listeners to three clickable views: the back
 * image, the change button and the update button. unbind nulls the fields and detaches all three
 * listeners. Construction throws on a missing id or a view of the wrong class, and unbind may run
 * only once.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class BuildingUpdateActivityBinding<T extends BuildingUpdateActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind. Its null state is what rejects a second unbind.
   */
  private T target;

  /**
   * The three raw views below exist only so unbind can clear their listeners.
   */
  private View backView;

  private View changeView;

  private View updateView;

  public BuildingUpdateActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back image is fetched untyped so the same view fills the field and receives
    // BuildingUpdateBackClickListener.
    view = finder.findRequiredView(source, R.id.iv_game_manor_building_back, "field 'mIvGameManorBuildingBack' and method 'onClick'");
    target.mIvGameManorBuildingBack = finder.castView(view, R.id.iv_game_manor_building_back, "field 'mIvGameManorBuildingBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new BuildingUpdateBackClickListener(target));
    target.mTvBuildingUpdateTitle = finder.findRequiredViewAsType(source, R.id.tv_building_update_title, "field 'mTvBuildingUpdateTitle'", TextView.class);
    target.mIvBuildingUpdateType = finder.findRequiredViewAsType(source, R.id.iv_building_update_type, "field 'mIvBuildingUpdateType'", ImageView.class);
    target.mTvBuildingUpdateName = finder.findRequiredViewAsType(source, R.id.tv_building_update_name, "field 'mTvBuildingUpdateName'", TextView.class);
    target.mTvGameBuildDescription = finder.findRequiredViewAsType(source, R.id.tv_game_build_description, "field 'mTvGameBuildDescription'", TextView.class);
    target.mTvBuildingUpdateIncomeTime = finder.findRequiredViewAsType(source, R.id.tv_building_update_income_time, "field 'mTvBuildingUpdateIncomeTime'", TextView.class);
    target.mTvBuildingUpdateIncomeLevel = finder.findRequiredViewAsType(source, R.id.tv_building_update_income_level, "field 'mTvBuildingUpdateIncomeLevel'", TextView.class);
    // The change button is wired to BuildingUpdateClickListener.
    view = finder.findRequiredView(source, R.id.bt_game_build_change, "field 'mBtGameBuildChange' and method 'onClick'");
    target.mBtGameBuildChange = finder.castView(view, R.id.bt_game_build_change, "field 'mBtGameBuildChange'", Button.class);
    changeView = view;
    view.setOnClickListener(new BuildingUpdateClickListener(target));
    // The update button is wired to BuildingUpdateSecondClickListener, a different listener class
    // from the change button's.
    view = finder.findRequiredView(source, R.id.bt_game_build_update, "field 'mBtGameBuildUpdate' and method 'onClick'");
    target.mBtGameBuildUpdate = finder.castView(view, R.id.bt_game_build_update, "field 'mBtGameBuildUpdate'", Button.class);
    updateView = view;
    view.setOnClickListener(new BuildingUpdateSecondClickListener(target));
    // mProgressLayout is the overlay that BuildingUpdateDataCallback hides when a reply or network
    // error arrives.
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameManorBuildingBack = null;
    target.mTvBuildingUpdateTitle = null;
    target.mIvBuildingUpdateType = null;
    target.mTvBuildingUpdateName = null;
    target.mTvGameBuildDescription = null;
    target.mTvBuildingUpdateIncomeTime = null;
    target.mTvBuildingUpdateIncomeLevel = null;
    target.mBtGameBuildChange = null;
    target.mBtGameBuildUpdate = null;
    target.mProgressLayout = null;

    // Listeners are detached in the order they were attached. All three views are non-null here
    // because the constructor sets each one or throws.
    backView.setOnClickListener(null);
    backView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    updateView.setOnClickListener(null);
    updateView = null;

    this.target = null;
  }
}
