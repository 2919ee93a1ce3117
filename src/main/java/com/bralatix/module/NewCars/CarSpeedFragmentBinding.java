/*
 * Looks up the views of a CarSpeedFragment's layout by resource id, assigns them to the fragment's
 * fields, and later clears them. The constructor does every lookup at once through the Finder
 * against the given root object, and attaches a CarSpeedClickListener to the setting view; unbind
 * undoes both. The binding must be built before the fragment reads any bound field. unbind may run
 * only once per binding, because it nulls the target and a second call throws.
 */
package com.bralatix.module.NewCars;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.module.NewCars.View.OverlapView;
import com.bralatix.module.NewCars.View.RecordTimeView;
import com.bralatix.module.NewCars.View.touchView;

/**
 * T is bounded by CarSpeedFragment so the binding can write the fragment's view fields directly;
 * the same instance is held in target until unbind.
 */
public final class CarSpeedFragmentBinding<T extends CarSpeedFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private T target;
    /**
     * Kept only so unbind can remove the click listener the constructor set on this view.
     */
    private View settingView;

    public CarSpeedFragmentBinding(T t, Finder finder, Object obj) {
        this.target = t;
        // Each required lookup fails if the id is missing or the view has another type; the quoted
        // text names the field in that failure message.
        t.mRtvRecordTime = finder.findRequiredViewAsType(obj, R.id.rtv_record_time, "field 'mRtvRecordTime'", RecordTimeView.class);
        t.mVpSpeedInfo = finder.findRequiredViewAsType(obj, R.id.vp_speed_info, "field 'mVpSpeedInfo'", ViewPager.class);
        t.mTouchView = finder.findRequiredViewAsType(obj, R.id.touch_view, "field 'mTouchView'", touchView.class);
        t.mIvTouchView = finder.findRequiredViewAsType(obj, R.id.iv_touch_view, "field 'mIvTouchView'", ImageView.class);
        t.mTvCarType = finder.findRequiredViewAsType(obj, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
        t.recyclerViewFunction = finder.findRequiredViewAsType(obj, R.id.recyclerView_function, "field 'recyclerViewFunction'", RecyclerView.class);
        t.mTvSpeedUnit = finder.findRequiredViewAsType(obj, R.id.tv_speed_unit, "field 'mTvSpeedUnit'", TextView.class);
        t.mTvSpeedMax = finder.findRequiredViewAsType(obj, R.id.tv_speed_max, "field 'mTvSpeedMax'", TextView.class);
        t.mTvSpeedMaxPower = finder.findRequiredViewAsType(obj, R.id.tv_speed_max_power, "field 'mTvSpeedMaxPower'", TextView.class);
        t.mTvSpeedBackUpPower = finder.findRequiredViewAsType(obj, R.id.tv_speed_back_up_power, "field 'mTvSpeedBackUpPower'", TextView.class);
        t.mRlSpeedCircle = finder.findRequiredViewAsType(obj, R.id.rl_speed_circle, "field 'mRlSpeedCircle'", RelativeLayout.class);
        t.mTvSpeedStandardPower = finder.findRequiredViewAsType(obj, R.id.tv_speed_standard_power, "field 'mTvSpeedStandardPower'", TextView.class);
        t.mTvSpeedMixPower = finder.findRequiredViewAsType(obj, R.id.tv_speed_mix_power, "field 'mTvSpeedMixPower'", TextView.class);
        t.mTvSpeedInteger = finder.findRequiredViewAsType(obj, R.id.tv_speed_integer, "field 'mTvSpeedInteger'", TextView.class);
        t.mTvSpeedDecimals = finder.findRequiredViewAsType(obj, R.id.tv_speed_decimals, "field 'mTvSpeedDecimals'", TextView.class);
        t.mOvSpeedProgress = finder.findRequiredViewAsType(obj, R.id.ov_speed_progress, "field 'mOvSpeedProgress'", OverlapView.class);
        t.mLl1 = finder.findRequiredViewAsType(obj, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
        t.mIvSpeedProgress = finder.findRequiredViewAsType(obj, R.id.iv_speed_progress, "field 'mIvSpeedProgress'", ImageView.class);
        t.mIvCarSpeedCompass = finder.findRequiredViewAsType(obj, R.id.iv_car_speed_compass, "field 'mIvCarSpeedCompass'", ImageView.class);
        t.mSfvMovie = finder.findRequiredViewAsType(obj, R.id.sfv_movie, "field 'mSfvMovie'", SurfaceView.class);
        t.mIvCarSpeedOutCircle = finder.findRequiredViewAsType(obj, R.id.iv_car_speed_out_circle, "field 'mIvCarSpeedOutCircle'", ImageView.class);
        t.mIvCarNewLog = finder.findRequiredViewAsType(obj, R.id.iv_car_new_log, "field 'mIvCarNewLog'", ImageView.class);
        // The setting view is fetched untyped first because it serves two bindings, the typed
        // field and the click listener, and its description names both for the error message.
        View view = finder.findRequiredView(obj, R.id.iv_car_new_setting, "field 'mIvCarNewSettting' and method 'onClick'");
        t.mIvCarNewSettting = finder.castView(view, R.id.iv_car_new_setting, "field 'mIvCarNewSettting'", ImageView.class);
        this.settingView = view;
        // Clicks reach the fragment's onClick through CarSpeedClickListener, which holds the
        // fragment.
        view.setOnClickListener(new CarSpeedClickListener(t));
        t.rLayoutHead = finder.findRequiredViewAsType(obj, R.id.rlayout_head, "field 'rLayoutHead'", RelativeLayout.class);
        t.ivCarNewLogo1 = finder.findRequiredViewAsType(obj, R.id.iv_car_new_log1, "field 'ivCarNewLogo1'", ImageView.class);
        t.tvCarType1 = finder.findRequiredViewAsType(obj, R.id.tv_car_type1, "field 'tvCarType1'", TextView.class);
    }

    @Override
    public final void unbind() {
        T t = this.target;
        if (t == null) {
            // Guards against a second unbind; target is nulled last, so this check sees every
            // earlier completed unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling each field drops the fragment's references into the view tree, so fragment code
        // that reads these fields after unbind gets null.
        t.mRtvRecordTime = null;
        t.mVpSpeedInfo = null;
        t.mTouchView = null;
        t.mIvTouchView = null;
        t.mTvCarType = null;
        t.recyclerViewFunction = null;
        t.mTvSpeedUnit = null;
        t.mTvSpeedMax = null;
        t.mTvSpeedMaxPower = null;
        t.mTvSpeedBackUpPower = null;
        t.mRlSpeedCircle = null;
        t.mTvSpeedStandardPower = null;
        t.mTvSpeedMixPower = null;
        t.mTvSpeedInteger = null;
        t.mTvSpeedDecimals = null;
        t.mOvSpeedProgress = null;
        t.mLl1 = null;
        t.mIvSpeedProgress = null;
        t.mIvCarSpeedCompass = null;
        t.mSfvMovie = null;
        t.mIvCarSpeedOutCircle = null;
        t.mIvCarNewLog = null;
        t.mIvCarNewSettting = null;
        t.rLayoutHead = null;
        t.ivCarNewLogo1 = null;
        t.tvCarType1 = null;
        // Removing the listener breaks the view's reference back to the fragment through
        // CarSpeedClickListener.
        this.settingView.setOnClickListener(null);
        this.settingView = null;
        this.target = null;
    }
}
