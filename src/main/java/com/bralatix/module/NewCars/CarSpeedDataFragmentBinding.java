/*
 * Binds the views of a CarSpeedDataFragment layout into the fragment's fields, in the ButterKnife
 * pattern, and clears them again on unbind. The constructor looks up each view by resource id in
 * `source` through the Finder and writes it straight into `target`. The target's fields must
 * therefore be accessible from this package. The expected order is one construction, then one
 * `unbind()`, after which the binding is spent.
 */
package com.bralatix.module.NewCars;

import android.view.SurfaceView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.module.NewCars.View.OverlapView;

/**
 * Fragment UiBinding
 */

public final class CarSpeedDataFragmentBinding<T extends CarSpeedDataFragment> implements Unbinder {
    /**
     * This reference is held only between construction and `unbind()`. Its null value marks a
     * binding that has already been cleared.
     */
    private T target;

    /**
     * All 33 lookups below are required. If any id is missing from `source`, or the view has the
     * wrong class, the Finder throws and construction fails. The quoted field text is used only in
     * that error message.
     */
    public CarSpeedDataFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each call finds the view by id and casts it to the given class before assigning it. For
        // example, `tv_speed_unit` must be a TextView.
        target.mTvSpeedUnit = finder.findRequiredViewAsType(source, R.id.tv_speed_unit, "field 'mTvSpeedUnit'", TextView.class);
        target.mTvSpeedMax = finder.findRequiredViewAsType(source, R.id.tv_speed_max, "field 'mTvSpeedMax'", TextView.class);
        target.mTvSpeedMaxPower = finder.findRequiredViewAsType(source, R.id.tv_speed_max_power, "field 'mTvSpeedMaxPower'", TextView.class);
        target.mTvSpeedBackUpPower = finder.findRequiredViewAsType(source, R.id.tv_speed_back_up_power, "field 'mTvSpeedBackUpPower'", TextView.class);
        target.mRlSpeedCircle = finder.findRequiredViewAsType(source, R.id.rl_speed_circle, "field 'mRlSpeedCircle'", RelativeLayout.class);
        target.mTvSpeedStandardPower = finder.findRequiredViewAsType(source, R.id.tv_speed_standard_power, "field 'mTvSpeedStandardPower'", TextView.class);
        target.mTvSpeedMixPower = finder.findRequiredViewAsType(source, R.id.tv_speed_mix_power, "field 'mTvSpeedMixPower'", TextView.class);
        target.mTvCarSpeedRemainMileageCount = finder.findRequiredViewAsType(source, R.id.tv_car_speed_remain_mileage_count, "field 'mTvCarSpeedRemainMileageCount'", TextView.class);
        target.mTvCarSpeedRemainMileageUnit = finder.findRequiredViewAsType(source, R.id.tv_car_speed_remain_mileage_unit, "field 'mTvCarSpeedRemainMileageUnit'", TextView.class);
        target.mTvCarMileageDescription = finder.findRequiredViewAsType(source, R.id.tv_car_mileage_description, "field 'mTvCarMileageDescription'", TextView.class);
        target.mPbCarBattery = finder.findRequiredViewAsType(source, R.id.pb_car_battery, "field 'mPbCarBattery'", ProgressBar.class);
        target.mPbCarBatterySmall = finder.findRequiredViewAsType(source, R.id.pb_car_battery_small, "field 'mPbCarBatterySmall'", ProgressBar.class);
        target.mTvCarBatteryNumber = finder.findRequiredViewAsType(source, R.id.tv_car_battery_number, "field 'mTvCarBatteryNumber'", TextView.class);
        target.mLlBattery = finder.findRequiredViewAsType(source, R.id.ll_battery, "field 'mLlBattery'", LinearLayout.class);
        // The id `gv_function_list` is bound as a GridLayout, whatever the field name suggests.
        // Changing the view class in the layout requires changing this class argument too.
        target.mRvFunctionList = finder.findRequiredViewAsType(source, R.id.gv_function_list, "field 'mRvFunctionList'", GridLayout.class);
        target.mTvSpeedInteger = finder.findRequiredViewAsType(source, R.id.tv_speed_integer, "field 'mTvSpeedInteger'", TextView.class);
        target.mTvSpeedDecimals = finder.findRequiredViewAsType(source, R.id.tv_speed_decimals, "field 'mTvSpeedDecimals'", TextView.class);
        target.mLl2 = finder.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
        // OverlapView is a custom view from the module's View package, and the layout must declare
        // it with this exact class.
        target.mOvSpeedProgress = finder.findRequiredViewAsType(source, R.id.ov_speed_progress, "field 'mOvSpeedProgress'", OverlapView.class);
        target.mLl1 = finder.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
        target.mIvSpeedProgress = finder.findRequiredViewAsType(source, R.id.iv_speed_progress, "field 'mIvSpeedProgress'", ImageView.class);
        target.mIvCarSpeedCompass = finder.findRequiredViewAsType(source, R.id.iv_car_speed_compass, "field 'mIvCarSpeedCompass'", ImageView.class);
        // The camera/movie SurfaceView is bound here like any other view; this class does no
        // surface handling of its own.
        target.mSfvMovie = finder.findRequiredViewAsType(source, R.id.sfv_movie, "field 'mSfvMovie'", SurfaceView.class);
        target.mIvCarSpeedOutCircle = finder.findRequiredViewAsType(source, R.id.iv_car_speed_out_circle, "field 'mIvCarSpeedOutCircle'", ImageView.class);
        target.mIvCarNewLog = finder.findRequiredViewAsType(source, R.id.iv_car_new_log, "field 'mIvCarNewLog'", ImageView.class);
        target.mIvCarNewSettting = finder.findRequiredViewAsType(source, R.id.iv_car_new_setting, "field 'mIvCarNewSettting'", ImageView.class);
        target.mIvSearchCircle = finder.findRequiredViewAsType(source, R.id.iv_search_circle, "field 'mIvSearchCircle'", ImageView.class);
        target.mIvCarBlutoothNewSearch = finder.findRequiredViewAsType(source, R.id.iv_car_blutooth_new_search, "field 'mIvCarBlutoothNewSearch'", ImageView.class);
        target.mRlSearchCircle = finder.findRequiredViewAsType(source, R.id.rl_search_circle, "field 'mRlSearchCircle'", RelativeLayout.class);
        target.mLvSearchCarList = finder.findRequiredViewAsType(source, R.id.lv_search_car_list, "field 'mLvSearchCarList'", ListView.class);
        target.mTvCarSearchAgain = finder.findRequiredViewAsType(source, R.id.tv_car_search_again, "field 'mTvCarSearchAgain'", TextView.class);
        target.mTvCarInsideWithoutCar = finder.findRequiredViewAsType(source, R.id.tv_car_inside_without_car, "field 'mTvCarInsideWithoutCar'", TextView.class);
        target.mRlSearchDevice = finder.findRequiredViewAsType(source, R.id.rl_search_device, "field 'mRlSearchDevice'", RelativeLayout.class);
    }

    /**
     * Nulls every field assigned in the constructor, so the fragment no longer holds references to
     * the view hierarchy. It then drops its own reference to the fragment.
     */
    @Override
    public final void unbind() {
        T target = this.target;
        // A second call finds `target` already null and throws. Callers must therefore unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is reset here. A field added to the constructor must
        // also be cleared in this list.
        target.mTvSpeedUnit = null;
        target.mTvSpeedMax = null;
        target.mTvSpeedMaxPower = null;
        target.mTvSpeedBackUpPower = null;
        target.mRlSpeedCircle = null;
        target.mTvSpeedStandardPower = null;
        target.mTvSpeedMixPower = null;
        target.mTvCarSpeedRemainMileageCount = null;
        target.mTvCarSpeedRemainMileageUnit = null;
        target.mTvCarMileageDescription = null;
        target.mPbCarBattery = null;
        target.mPbCarBatterySmall = null;
        target.mTvCarBatteryNumber = null;
        target.mLlBattery = null;
        target.mRvFunctionList = null;
        target.mTvSpeedInteger = null;
        target.mTvSpeedDecimals = null;
        target.mLl2 = null;
        target.mOvSpeedProgress = null;
        target.mLl1 = null;
        target.mIvSpeedProgress = null;
        target.mIvCarSpeedCompass = null;
        target.mSfvMovie = null;
        target.mIvCarSpeedOutCircle = null;
        target.mIvCarNewLog = null;
        target.mIvCarNewSettting = null;
        target.mIvSearchCircle = null;
        target.mIvCarBlutoothNewSearch = null;
        target.mRlSearchCircle = null;
        target.mLvSearchCarList = null;
        target.mTvCarSearchAgain = null;
        target.mTvCarInsideWithoutCar = null;
        target.mRlSearchDevice = null;

        // Clearing this last is what makes any repeated `unbind()` fail the check above.
        this.target = null;
    }
}
