/*
 * Wires the car map fragment's views in the ButterKnife style. The constructor looks up fifteen
 * required views in the source by resource id and stores each one in the matching fragment field,
 * and unbind sets all those fields back to null. The binder holds the target only between those
 * two calls, so unbind is meant to run once, after the views are no longer needed. The fields are
 * written directly, so the fragment must keep them visible to this package.
 */
package com.bralatix.module.NewCars;

import android.support.v7.widget.CardView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.bralatix.ble.R;

public final class CarMapFragmentBinder<T extends CarMapFragment> implements Unbinder {
    /**
     * The fragment whose fields are bound. Unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private T target;

    public CarMapFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required. If the inflated layout lacks the id, or holds a view of another
        // type, the lookup fails with the quoted field name in the message instead of leaving the
        // field null.
        target.mMapView = finder.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.mCvMap = finder.findRequiredViewAsType(source, R.id.cv_map, "field 'mCvMap'", CardView.class);
        target.distance = finder.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.distance_unit = finder.findRequiredViewAsType(source, R.id.distance_unit, "field 'distance_unit'", TextView.class);
        target.mTvCarMileageCountDescription = finder.findRequiredViewAsType(source, R.id.tv_car_mileage_count_description, "field 'mTvCarMileageCountDescription'", TextView.class);
        target.speed = finder.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
        target.speed_unit = finder.findRequiredViewAsType(source, R.id.speed_unit, "field 'speed_unit'", TextView.class);
        target.mTvCarSpeedDescription = finder.findRequiredViewAsType(source, R.id.tv_car_speed_description, "field 'mTvCarSpeedDescription'", TextView.class);
        // The elapsed-time display is a Chronometer, which CarMapHandler later starts from a base
        // time carried in a message.
        target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", Chronometer.class);
        target.mTvCarTimeDescription = finder.findRequiredViewAsType(source, R.id.tv_car_time_description, "field 'mTvCarTimeDescription'", TextView.class);
        target.mLl1 = finder.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
        target.start = finder.findRequiredViewAsType(source, R.id.start, "field 'start'", ImageView.class);
        target.mIvCarRouteList = finder.findRequiredViewAsType(source, R.id.iv_car_route_list, "field 'mIvCarRouteList'", ImageView.class);
        target.mIvPeople = finder.findRequiredViewAsType(source, R.id.iv_people, "field 'mIvPeople'", ImageView.class);
        target.mIvLocation = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second call fails here instead of quietly doing nothing, so callers must unbind only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMapView = null;
        target.mCvMap = null;
        target.distance = null;
        target.distance_unit = null;
        target.mTvCarMileageCountDescription = null;
        target.speed = null;
        target.speed_unit = null;
        target.mTvCarSpeedDescription = null;
        target.time = null;
        target.mTvCarTimeDescription = null;
        target.mLl1 = null;
        target.start = null;
        target.mIvCarRouteList = null;
        target.mIvPeople = null;
        target.mIvLocation = null;

        // Dropping the reference lets the fragment be collected and marks this binder as cleared.
        this.target = null;
    }
}
