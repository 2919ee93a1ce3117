/*
 * Binds the game screen's views into a GameHardBaseActivity and wires its five clickable views to
 * debounced listeners, then undoes all of it in unbind. The constructor finds each view by id in
 * source through ButterKnife's Finder and stores it in a target field. The back view and the car,
 * weapon, energy and long-distance weapon submit buttons also get listeners that all call
 * target.onClick(view). Those five views are also kept here, so unbind can detach their listeners
 * after the target fields are cleared. Call unbind once per binding; a second call throws.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * T lets one binder serve GameHardBaseActivity and its subclasses, since every field written here
 * is reached through that base type.
 */
public final class GameHardBaseActivityUnbinder<T extends GameHardBaseActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads its null state to detect a repeated
   * call.
   */
  private T target;

  /**
   * Holds the back view so unbind can remove its listener. The other four View fields do the same
   * for the submit buttons, because the target's own button fields are nulled before the listeners
   * are detached.
   */
  private View backView;

  private View weaponSubmitView;

  private View carSubmitView;

  private View energySubmitView;

  private View longDistanceWeaponSubmitView;

  /**
   * Every lookup is required: Finder throws when an id is missing from source or the view has the
   * wrong class, and the quoted description is what that error names. Binding stops at the first
   * failing view, and fields set before it stay set on target.
   */
  public GameHardBaseActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView fetches it untyped, castView then checks
    // that it is the expected widget class before the field is set, and the same untyped reference
    // is saved for unbind.
    View view;
    view = finder.findRequiredView(source, R.id.iv_game_back, "field 'mIvGameBack' and method 'onClick'");
    target.mIvGameBack = finder.castView(view, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
    backView = view;
    // All five listeners forward to the same target.onClick, so that method has to tell the
    // buttons apart by the view it receives.
    view.setOnClickListener(new BackClickListener(
      target));
    // Display-only views are fetched and cast in one call because nothing else here needs their
    // untyped reference.
    target.mIvGameCarHead = finder.findRequiredViewAsType(source, R.id.iv_game_car_head, "field 'mIvGameCarHead'", ImageView.class);
    target.mTvGameCarType = finder.findRequiredViewAsType(source, R.id.tv_game_car_type, "field 'mTvGameCarType'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_game_car_submit_sn, "field 'mBtGameCarSubmitSn' and method 'onClick'");
    target.mBtGameCarSubmitSn = finder.castView(view, R.id.bt_game_car_submit_sn, "field 'mBtGameCarSubmitSn'", Button.class);
    carSubmitView = view;
    view.setOnClickListener(new CarSubmitClickListener(
      target));
    target.mTvGameCarLevel = finder.findRequiredViewAsType(source, R.id.tv_game_car_level, "field 'mTvGameCarLevel'", TextView.class);
    target.mLlGameCarLevelStar = finder.findRequiredViewAsType(source, R.id.ll_game_car_level_star, "field 'mLlGameCarLevelStar'", LinearLayout.class);
    target.mTvGameCarMileage = finder.findRequiredViewAsType(source, R.id.tv_game_car_mileage, "field 'mTvGameCarMileage'", TextView.class);
    target.mIvGameWeaponHead = finder.findRequiredViewAsType(source, R.id.iv_game_weapon_head, "field 'mIvGameWeaponHead'", ImageView.class);
    target.mTvGameWeaponType = finder.findRequiredViewAsType(source, R.id.tv_game_weapon_type, "field 'mTvGameWeaponType'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_game_weapon_submit, "field 'mBtGameWeaponSubmit' and method 'onClick'");
    target.mBtGameWeaponSubmit = finder.castView(view, R.id.bt_game_weapon_submit, "field 'mBtGameWeaponSubmit'", Button.class);
    weaponSubmitView = view;
    view.setOnClickListener(new WeaponSubmitClickListener(
      target));
    target.mTvGameWeaponLevel = finder.findRequiredViewAsType(source, R.id.tv_game_weapon_level, "field 'mTvGameWeaponLevel'", TextView.class);
    target.mLlGameWeaponLevelStar = finder.findRequiredViewAsType(source, R.id.ll_game_weapon_level_star, "field 'mLlGameWeaponLevelStar'", LinearLayout.class);
    target.mIvGameEnergyHead = finder.findRequiredViewAsType(source, R.id.iv_game_energy_head, "field 'mIvGameEnergyHead'", ImageView.class);
    target.mTvGameEnergyType = finder.findRequiredViewAsType(source, R.id.tv_game_energy_type, "field 'mTvGameEnergyType'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_game_energy_submit, "field 'mBtGameEnergySubmit' and method 'onClick'");
    target.mBtGameEnergySubmit = finder.castView(view, R.id.bt_game_energy_submit, "field 'mBtGameEnergySubmit'", Button.class);
    energySubmitView = view;
    view.setOnClickListener(new EnergySubmitClickListener(
      target));
    target.mTvGameEnergyLevel = finder.findRequiredViewAsType(source, R.id.tv_game_energy_level, "field 'mTvGameEnergyLevel'", TextView.class);
    target.mLlGameEnergyLevelStar = finder.findRequiredViewAsType(source, R.id.ll_game_energy_level_star, "field 'mLlGameEnergyLevelStar'", LinearLayout.class);
    // RewardCallback and UserInfoCallback hide this layout in onFinish, so it has to be bound
    // before any request using them completes.
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    target.mTvGameCarName = finder.findRequiredViewAsType(source, R.id.tv_game_car_name, "field 'mTvGameCarName'", TextView.class);
    target.mTvGameWeaponName = finder.findRequiredViewAsType(source, R.id.tv_game_weapon_name, "field 'mTvGameWeaponName'", TextView.class);
    target.mTvGameEnergyName = finder.findRequiredViewAsType(source, R.id.tv_game_energy_name, "field 'mTvGameEnergyName'", TextView.class);
    target.mTvGameLongDistanceWeaponName = finder.findRequiredViewAsType(source, R.id.tv_game_long_distance_weapon_name, "field 'mTvGameLongDistanceWeaponName'", TextView.class);
    target.mIvGameLongDistanceWeaponHead = finder.findRequiredViewAsType(source, R.id.iv_game_long_distance_weapon_head, "field 'mIvGameLongDistanceWeaponHead'", ImageView.class);
    target.mTvGameLongDistanceWeaponType = finder.findRequiredViewAsType(source, R.id.tv_game_long_distance_weapon_type, "field 'mTvGameLongDistanceWeaponType'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_game_long_distance_weapon_submit, "field 'mBtGameLongDistanceWeaponSubmit' and method 'onClick'");
    target.mBtGameLongDistanceWeaponSubmit = finder.castView(view, R.id.bt_game_long_distance_weapon_submit, "field 'mBtGameLongDistanceWeaponSubmit'", Button.class);
    longDistanceWeaponSubmitView = view;
    view.setOnClickListener(new LongDistanceWeaponSubmitClickListener(
      target));
    target.mTvGameLongDistanceWeaponLevel = finder.findRequiredViewAsType(source, R.id.tv_game_long_distance_weapon_level, "field 'mTvGameLongDistanceWeaponLevel'", TextView.class);
    target.mLlGameLongDistanceWeaponLevelStar = finder.findRequiredViewAsType(source, R.id.ll_game_long_distance_weapon_level_star, "field 'mLlGameLongDistanceWeaponLevelStar'", LinearLayout.class);
    target.mTvGameWeaponCount = finder.findRequiredViewAsType(source, R.id.tv_game_weapon_count, "field 'mTvGameWeaponCount'", TextView.class);
    target.mTvGameEnergyCount = finder.findRequiredViewAsType(source, R.id.tv_game_energy_count, "field 'mTvGameEnergyCount'", TextView.class);
    target.mTvGameLongDistanceWeaponCount = finder.findRequiredViewAsType(source, R.id.tv_game_long_distance_weapon_count, "field 'mTvGameLongDistanceWeaponCount'", TextView.class);
  }

  /**
   * Reverses the constructor: widget fields on target first, then the listeners through the saved
   * views, then this binder's own target reference.
   */
  @Override
  public final void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because the last step below sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the widget fields drops the activity's references to the layout views, and any later
    // code reading them on target sees null.
    target.mIvGameBack = null;
    target.mIvGameCarHead = null;
    target.mTvGameCarType = null;
    target.mBtGameCarSubmitSn = null;
    target.mTvGameCarLevel = null;
    target.mLlGameCarLevelStar = null;
    target.mTvGameCarMileage = null;
    target.mIvGameWeaponHead = null;
    target.mTvGameWeaponType = null;
    target.mBtGameWeaponSubmit = null;
    target.mTvGameWeaponLevel = null;
    target.mLlGameWeaponLevelStar = null;
    target.mIvGameEnergyHead = null;
    target.mTvGameEnergyType = null;
    target.mBtGameEnergySubmit = null;
    target.mTvGameEnergyLevel = null;
    target.mLlGameEnergyLevelStar = null;
    target.mProgressLayout = null;
    target.mTvGameCarName = null;
    target.mTvGameWeaponName = null;
    target.mTvGameEnergyName = null;
    target.mTvGameLongDistanceWeaponName = null;
    target.mIvGameLongDistanceWeaponHead = null;
    target.mTvGameLongDistanceWeaponType = null;
    target.mBtGameLongDistanceWeaponSubmit = null;
    target.mTvGameLongDistanceWeaponLevel = null;
    target.mLlGameLongDistanceWeaponLevelStar = null;
    target.mTvGameWeaponCount = null;
    target.mTvGameEnergyCount = null;
    target.mTvGameLongDistanceWeaponCount = null;

    // Listeners are detached through the saved views because the target's button fields were just
    // cleared. Removing them also keeps a late click from reaching onClick on the unbound
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    carSubmitView.setOnClickListener(null);
    carSubmitView = null;
    weaponSubmitView.setOnClickListener(null);
    weaponSubmitView = null;
    energySubmitView.setOnClickListener(null);
    energySubmitView = null;
    longDistanceWeaponSubmitView.setOnClickListener(null);
    longDistanceWeaponSubmitView = null;

    // Cleared last, so the guard at the top only trips after every field and listener above has
    // been released.
    this.target = null;
  }
}
