/*
 * Uses Butter Knife to bind SpeedBatteryFragment's view fields to its layout, and releases them on
 * unbind. Three views are clickable. The mileage description and the battery progress bar forward
 * to the fragment's onViewClicked through debouncing listeners, and the battery info layout gets a
 * SpeedBatteryClickListener. Those three views are kept privately so unbind can detach their
 * listeners after nulling the fragment's fields. A second unbind throws.
 */
package com.bralatix.module.NewCars;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class SpeedBatteryFragmentBinding<T extends SpeedBatteryFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null only after unbind has finished.
   */
  private T target;

  /**
   * The clickable views are saved here so unbind can remove their listeners.
   */
  private View mileageDescriptionView;

  private View batteryView;

  private View batteryInfoView;

  /**
   * All lookups run here, so the layout must contain every id. The first missing id or wrong view
   * type makes the Finder throw, naming the quoted field.
   */
  public SpeedBatteryFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvCarSpeedRemainMileageCount = finder.findRequiredViewAsType(source, R.id.tv_car_speed_remain_mileage_count, "field 'mTvCarSpeedRemainMileageCount'", TextView.class);
    target.mTvCarSpeedRemainMileageUnit = finder.findRequiredViewAsType(source, R.id.tv_car_speed_remain_mileage_unit, "field 'mTvCarSpeedRemainMileageUnit'", TextView.class);
    target.mLl2 = finder.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_car_mileage_description, "field 'mTvCarMileageDescription' and method 'onViewClicked'");
    target.mTvCarMileageDescription = finder.castView(view, R.id.tv_car_mileage_description, "field 'mTvCarMileageDescription'", TextView.class);
    mileageDescriptionView = view;
    view.setOnClickListener(new SpeedBatteryMileageDescriptionListener(target));
    view = finder.findRequiredView(source, R.id.pb_car_battery, "field 'mPbCarBattery' and method 'onViewClicked'");
    // mPbCarBattery is both clickable and the bar that BatteryProgressUpdateListener moves through
    // setProgress.
    target.mPbCarBattery = finder.castView(view, R.id.pb_car_battery, "field 'mPbCarBattery'", ProgressBar.class);
    batteryView = view;
    view.setOnClickListener(new SpeedBatteryBatteryListener(target));
    // The small battery bar is bound as a field only, with no click handler.
    target.mPbCarBatterySmall = finder.findRequiredViewAsType(source, R.id.pb_car_battery_small, "field 'mPbCarBatterySmall'", ProgressBar.class);
    target.mTvCarBatteryNumber = finder.findRequiredViewAsType(source, R.id.tv_car_battery_number, "field 'mTvCarBatteryNumber'", TextView.class);
    target.mLlBattery = finder.findRequiredViewAsType(source, R.id.ll_battery, "field 'mLlBattery'", LinearLayout.class);
    target.mRlPower = finder.findRequiredViewAsType(source, R.id.rl_power, "field 'mRlPower'", RelativeLayout.class);
    target.mTvPowerUnit = finder.findRequiredViewAsType(source, R.id.tv_power_unit, "field 'mTvPowerUnit'", TextView.class);
    target.mGvFunctionList = finder.findRequiredViewAsType(source, R.id.gv_function_list, "field 'mGvFunctionList'", GridView.class);
    view = finder.findRequiredView(source, R.id.rl_battery_info, "field 'mRlBatteryInfo' and method 'onViewClicked'");
    target.mRlBatteryInfo = finder.castView(view, R.id.rl_battery_info, "field 'mRlBatteryInfo'", RelativeLayout.class);
    batteryInfoView = view;
    // The battery info layout uses a different listener class from the other two clickable views.
    view.setOnClickListener(new SpeedBatteryClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is null only after an unbind has finished, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCarSpeedRemainMileageCount = null;
    target.mTvCarSpeedRemainMileageUnit = null;
    target.mLl2 = null;
    target.mTvCarMileageDescription = null;
    target.mPbCarBattery = null;
    target.mPbCarBatterySmall = null;
    target.mTvCarBatteryNumber = null;
    target.mLlBattery = null;
    target.mRlPower = null;
    target.mTvPowerUnit = null;
    target.mGvFunctionList = null;
    target.mRlBatteryInfo = null;

    // Removing each listener drops the fragment reference that the view held through it. The field
    // is then nulled to release the view.
    mileageDescriptionView.setOnClickListener(null);
    mileageDescriptionView = null;
    batteryView.setOnClickListener(null);
    batteryView = null;
    batteryInfoView.setOnClickListener(null);
    batteryInfoView = null;

    // Cleared last, so the check above rejects a second unbind.
    this.target = null;
  }
}
