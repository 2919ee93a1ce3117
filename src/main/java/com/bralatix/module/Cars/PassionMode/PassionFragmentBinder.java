/*
 * Wires a PassionFragment's view fields to views found in a layout source, and later clears them,
 * in the Butter Knife binder style. The constructor looks up every field by resource id through
 * the Finder and fixes each to its expected type. unbind later nulls the same fields and drops the
 * target, so a binder can be unbound only once. The animation updaters and touch listeners in this
 * package read these fields, and the updaters null-check them, so clearing them on unbind turns
 * those callbacks into no-ops.
 */
package com.bralatix.module.Cars.PassionMode;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.LineChart;
import com.bralatix.ble.R;
import com.bralatix.module.Cars.PassionMode.entity.WheelView;

/**
 * The class is generic over the fragment type, so a subclass of PassionFragment can be bound with
 * the same field assignments.
 */
public final class PassionFragmentBinder<T extends PassionFragment> implements Unbinder {
    /**
     * This holds the bound fragment. It becomes null after unbind, which is how a second unbind
     * call is detected.
     */
    private T target;

    /**
     * Every lookup is required. With Butter Knife's Finder, a missing id or a view of a different
     * class makes binding fail, and the quoted field name in each call is what that failure
     * reports.
     */
    public PassionFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;
        // The three ring views come first; the ring listeners and animation updaters drive them
        // through these fields.
        target.outerCircle1View = finder.findRequiredViewAsType(source, R.id.outerCircle1View, "field 'outerCircle1View'", OuterCircle1View.class);
        target.outerCircle2View = finder.findRequiredViewAsType(source, R.id.outerCircle2View, "field 'outerCircle2View'", OuterCircle2View.class);
        target.innerCircleView = finder.findRequiredViewAsType(source, R.id.innerCircleView, "field 'innerCircleView'", InnerCircleView.class);
        // The binder sets no visibility on the chart or its value and unit labels.
        // ChartShowListener and the ring listeners toggle them later.
        target.chart = finder.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        target.tvWheelview = finder.findRequiredViewAsType(source, R.id.tv_wheelview, "field 'tvWheelview'", TextView.class);
        target.tvWheelviewUnit = finder.findRequiredViewAsType(source, R.id.tv_wheelview_unit, "field 'tvWheelviewUnit'", TextView.class);
        target.tvSpeedInteger = finder.findRequiredViewAsType(source, R.id.tv_speed_integer, "field 'tvSpeedInteger'", TextView.class);
        target.tvSpeedDecimals = finder.findRequiredViewAsType(source, R.id.tv_speed_decimals, "field 'tvSpeedDecimals'", TextView.class);
        target.llayoutSpeed = finder.findRequiredViewAsType(source, R.id.llayout_speed, "field 'llayoutSpeed'", LinearLayout.class);
        target.tvSpeedUnit = finder.findRequiredViewAsType(source, R.id.tv_speed_unit, "field 'tvSpeedUnit'", TextView.class);
        target.rlayoutInnerCircle = finder.findRequiredViewAsType(source, R.id.rlayout_inner_circle, "field 'rlayoutInnerCircle'", RelativeLayout.class);
        // Power, temperature, torque and acceleration each get the same group: value text, title,
        // maximum text, a summary layout and a WheelView. The ring listeners swap the layout and
        // the wheel on long press and release.
        target.tvPower = finder.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
        target.tvPowerTitle = finder.findRequiredViewAsType(source, R.id.tv_power_title, "field 'tvPowerTitle'", TextView.class);
        target.tvPowerMax = finder.findRequiredViewAsType(source, R.id.tv_power_max, "field 'tvPowerMax'", TextView.class);
        target.llayoutPower = finder.findRequiredViewAsType(source, R.id.llayout_power, "field 'llayoutPower'", LinearLayout.class);
        target.wheelviewPower = finder.findRequiredViewAsType(source, R.id.wheelview_power, "field 'wheelviewPower'", WheelView.class);
        target.tvTemperature = finder.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.tvTemperatureTitle = finder.findRequiredViewAsType(source, R.id.tv_temperature_title, "field 'tvTemperatureTitle'", TextView.class);
        target.tvTemperatureMax = finder.findRequiredViewAsType(source, R.id.tv_temperature_max, "field 'tvTemperatureMax'", TextView.class);
        target.llayoutTemperature = finder.findRequiredViewAsType(source, R.id.llayout_temperature, "field 'llayoutTemperature'", LinearLayout.class);
        target.wheelviewTemperature = finder.findRequiredViewAsType(source, R.id.wheelview_temperature, "field 'wheelviewTemperature'", WheelView.class);
        target.tvTorque = finder.findRequiredViewAsType(source, R.id.tv_torque, "field 'tvTorque'", TextView.class);
        target.tvTorqueTitle = finder.findRequiredViewAsType(source, R.id.tv_torque_title, "field 'tvTorqueTitle'", TextView.class);
        target.tvTorqueMax = finder.findRequiredViewAsType(source, R.id.tv_torque_max, "field 'tvTorqueMax'", TextView.class);
        target.llayoutTorque = finder.findRequiredViewAsType(source, R.id.llayout_torque, "field 'llayoutTorque'", LinearLayout.class);
        target.wheelviewTorque = finder.findRequiredViewAsType(source, R.id.wheelview_torque, "field 'wheelviewTorque'", WheelView.class);
        target.tvAcceleration = finder.findRequiredViewAsType(source, R.id.tv_acceleration, "field 'tvAcceleration'", TextView.class);
        target.tvAccelerationTitle = finder.findRequiredViewAsType(source, R.id.tv_acceleration_title, "field 'tvAccelerationTitle'", TextView.class);
        target.tvAccelerationMax = finder.findRequiredViewAsType(source, R.id.tv_acceleration_max, "field 'tvAccelerationMax'", TextView.class);
        target.llayoutAcceleration = finder.findRequiredViewAsType(source, R.id.llayout_acceleration, "field 'llayoutAcceleration'", LinearLayout.class);
        target.wheelviewAcceleration = finder.findRequiredViewAsType(source, R.id.wheelview_acceleration, "field 'wheelviewAcceleration'", WheelView.class);
        target.tvDuration = finder.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMileage = finder.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
        target.tvViameter = finder.findRequiredViewAsType(source, R.id.tv_viameter, "field 'tvViameter'", TextView.class);
        // averagePowerView is bound last; AveragePowerUpdater reads it on every animation frame.
        target.averagePowerView = finder.findRequiredViewAsType(source, R.id.averagePowerView, "field 'averagePowerView'", AveragePowerView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // Unbinding twice is an error, not a no-op, because the nulled target field marks a binder
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // This nulls the same fields in the same order as the constructor, so the fragment stops
        // holding its views. Callbacks that null-check these fields then do nothing.
        target.outerCircle1View = null;
        target.outerCircle2View = null;
        target.innerCircleView = null;
        target.chart = null;
        target.tvWheelview = null;
        target.tvWheelviewUnit = null;
        target.tvSpeedInteger = null;
        target.tvSpeedDecimals = null;
        target.llayoutSpeed = null;
        target.tvSpeedUnit = null;
        target.rlayoutInnerCircle = null;
        target.tvPower = null;
        target.tvPowerTitle = null;
        target.tvPowerMax = null;
        target.llayoutPower = null;
        target.wheelviewPower = null;
        target.tvTemperature = null;
        target.tvTemperatureTitle = null;
        target.tvTemperatureMax = null;
        target.llayoutTemperature = null;
        target.wheelviewTemperature = null;
        target.tvTorque = null;
        target.tvTorqueTitle = null;
        target.tvTorqueMax = null;
        target.llayoutTorque = null;
        target.wheelviewTorque = null;
        target.tvAcceleration = null;
        target.tvAccelerationTitle = null;
        target.tvAccelerationMax = null;
        target.llayoutAcceleration = null;
        target.wheelviewAcceleration = null;
        target.tvDuration = null;
        target.tvTime = null;
        target.tvMileage = null;
        target.tvViameter = null;
        target.averagePowerView = null;

        // The target is cleared last, after every field, so the guard above rejects any later
        // unbind call.
        this.target = null;
    }
}
