/*
 * Connects a BuildingChooseActivity to its layout. The constructor looks up each required view and
 * stores it in the activity's fields. Taps on the back image and the use button are routed to the
 * activity's onClick(View) through debouncing listeners. unbind nulls those fields and detaches
 * both listeners. Construction throws if any id is missing or a view has the wrong class, and
 * unbind may run only once.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class BuildingChooseActivityBinding<T extends BuildingChooseActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind checks it to reject a second call.
   */
  private T target;

  /**
   * Raw back-image view, kept only so unbind can detach its listener.
   */
  private View backView;

  /**
   * Raw use-button view, kept for the same reason.
   */
  private View useView;

  public BuildingChooseActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The clickable views are fetched untyped first, so one lookup yields both the typed field and
    // the view that gets the listener.
    view = finder.findRequiredView(source, R.id.iv_game_manor_building_back, "field 'mIvGameManorBuildingBack' and method 'onClick'");
    target.mIvGameManorBuildingBack = finder.castView(view, R.id.iv_game_manor_building_back, "field 'mIvGameManorBuildingBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new BuildingChooseBackClickListener(target));
    target.mGvGameManorBuildingDirection = finder.findRequiredViewAsType(source, R.id.gv_game_manor_building_direction, "field 'mGvGameManorBuildingDirection'", GridView.class);
    target.mTvGameBuildName = finder.findRequiredViewAsType(source, R.id.tv_game_build_name, "field 'mTvGameBuildName'", TextView.class);
    target.mTvGameBuildDescription = finder.findRequiredViewAsType(source, R.id.tv_game_build_description, "field 'mTvGameBuildDescription'", TextView.class);
    target.mTvGameBuildNeedMoney = finder.findRequiredViewAsType(source, R.id.tv_game_build_need_money, "field 'mTvGameBuildNeedMoney'", TextView.class);
    target.mTvGameBuildOwnerMoney = finder.findRequiredViewAsType(source, R.id.tv_game_build_owner_money, "field 'mTvGameBuildOwnerMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_game_build_use, "field 'mBtGameBuildUse' and method 'onClick'");
    target.mBtGameBuildUse = finder.castView(view, R.id.bt_game_build_use, "field 'mBtGameBuildUse'", Button.class);
    useView = view;
    // Both listeners pass the tapped view to the same onClick(View), so the activity receives
    // which of the two views was tapped.
    view.setOnClickListener(new BuildingChooseUseClickListener(target));
    // mProgressLayout is the overlay that the request callbacks hide when a reply or error
    // arrives.
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    target.mTvBuildingIncomeLevel = finder.findRequiredViewAsType(source, R.id.tv_building_income_level, "field 'mTvBuildingIncomeLevel'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameManorBuildingBack = null;
    target.mGvGameManorBuildingDirection = null;
    target.mTvGameBuildName = null;
    target.mTvGameBuildDescription = null;
    target.mTvGameBuildNeedMoney = null;
    target.mTvGameBuildOwnerMoney = null;
    target.mBtGameBuildUse = null;
    target.mProgressLayout = null;
    target.mTvBuildingIncomeLevel = null;

    backView.setOnClickListener(null);
    backView = null;
    useView.setOnClickListener(null);
    useView = null;

    this.target = null;
  }
}
