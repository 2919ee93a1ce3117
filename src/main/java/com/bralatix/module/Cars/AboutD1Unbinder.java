/*
 * Binds the views of an AboutSCV_D1_Activity layout into that activity's fields and clears them
 * again, as a ButterKnife Unbinder. The constructor looks up each view by resource id through the
 * Finder, casts it to the widget type of the field, and stores it directly on the activity. The
 * back and add buttons also get debounced click listeners that pass clicks to the activity's
 * onViewClicked. unbind must be called at most once; afterwards every bound field, both kept
 * button views and the target are null.
 */
package com.bralatix.module.Cars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * The type parameter lets the same binder serve AboutSCV_D1_Activity or any subclass of it.
 */
public final class AboutD1Unbinder<T extends AboutSCV_D1_Activity> implements Unbinder {
    /**
     * Activity whose fields are filled in; a null value marks the bindings as already cleared,
     * which unbind checks.
     */
    private T target;
    /**
     * The back button view is kept only so unbind can detach its click listener.
     */
    private View backBtnView;
    /**
     * Kept for the same reason as backBtnView, for the add button.
     */
    private View addBtnView;

    /**
     * obj is the source the Finder searches. Each required lookup throws if the id is not found,
     * so a layout lacking any of these ids fails here instead of leaving a null field. The
     * descriptive string only feeds that error message.
     */
    public AboutD1Unbinder(final T aboutSCV_D1_Activity, Finder finder, Object obj) {
        this.target = aboutSCV_D1_Activity;
        // This one lookup serves both the field cast and the click listener, so the button and the
        // listener's view are the same object.
        View findRequiredView = finder.findRequiredView(obj, R.id.backBtn, "field 'mBackBtn' and method 'onViewClicked'");
        aboutSCV_D1_Activity.mBackBtn = finder.castView(findRequiredView, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
        this.backBtnView = findRequiredView;
        // A debounced listener drops extra clicks that arrive in quick succession, so a fast
        // double tap triggers onViewClicked once.
        findRequiredView.setOnClickListener(new BackClickListener2(aboutSCV_D1_Activity));
        // findRequiredViewAsType looks up and casts in one step. Views with no listener are not
        // kept on the binder, because unbind only needs to null the activity field.
        aboutSCV_D1_Activity.mTitleTv = finder.findRequiredViewAsType(obj, R.id.titleTv, "field 'mTitleTv'", TextView.class);
        // The local variable is reused for the add button. Its back-button value has already been
        // saved in backBtnView.
        findRequiredView = finder.findRequiredView(obj, R.id.addBtn, "field 'mAddBtn' and method 'onViewClicked'");
        aboutSCV_D1_Activity.mAddBtn = finder.castView(findRequiredView, R.id.addBtn, "field 'mAddBtn'", ImageButton.class);
        this.addBtnView = findRequiredView;
        findRequiredView.setOnClickListener(new AddClickListener2(aboutSCV_D1_Activity));
        // The remaining fields follow the same pattern. A cast fails if the layout holds a view of
        // a different class under that id, for example a TextView where LinearLayout is expected.
        aboutSCV_D1_Activity.mTvAboutSoftwareVersion = finder.findRequiredViewAsType(obj, R.id.tv_about_software_version, "field 'mTvAboutSoftwareVersion'", TextView.class);
        aboutSCV_D1_Activity.mTvAboutMellage = finder.findRequiredViewAsType(obj, R.id.tv_about_mellage, "field 'mTvAboutMellage'", TextView.class);
        aboutSCV_D1_Activity.mTvAboutSn = finder.findRequiredViewAsType(obj, R.id.tv_about_sn, "field 'mTvAboutSn'", TextView.class);
        aboutSCV_D1_Activity.mTvAboutCapacityDesign = finder.findRequiredViewAsType(obj, R.id.tv_about_capacity_design, "field 'mTvAboutCapacityDesign'", TextView.class);
        aboutSCV_D1_Activity.mTvAboutCycleCount = finder.findRequiredViewAsType(obj, R.id.tv_about_cycle_count, "field 'mTvAboutCycleCount'", TextView.class);
        aboutSCV_D1_Activity.mTvAboutCapacityRemain = finder.findRequiredViewAsType(obj, R.id.tv_about_capacity_remain, "field 'mTvAboutCapacityRemain'", TextView.class);
        aboutSCV_D1_Activity.mTvAboutBatterySn = finder.findRequiredViewAsType(obj, R.id.tv_about_battery_sn, "field 'mTvAboutBatterySn'", TextView.class);
        aboutSCV_D1_Activity.mTvAboutBatteryVoltage = finder.findRequiredViewAsType(obj, R.id.tv_about_battery_voltage, "field 'mTvAboutBatteryVoltage'", TextView.class);
        aboutSCV_D1_Activity.mTvAboutBatteryElectricity = finder.findRequiredViewAsType(obj, R.id.tv_about_battery_electricity, "field 'mTvAboutBatteryElectricity'", TextView.class);
        aboutSCV_D1_Activity.mTvAboutBatteryState = finder.findRequiredViewAsType(obj, R.id.tv_about_battery_state, "field 'mTvAboutBatteryState'", TextView.class);
        aboutSCV_D1_Activity.mTvAboutBatteryTemperature = finder.findRequiredViewAsType(obj, R.id.tv_about_battery_temperature, "field 'mTvAboutBatteryTemperature'", TextView.class);
        aboutSCV_D1_Activity.mLlAboutSoftwareVersion = finder.findRequiredViewAsType(obj, R.id.ll_about_software_version, "field 'mLlAboutSoftwareVersion'", LinearLayout.class);
        aboutSCV_D1_Activity.mLlAboutMellage = finder.findRequiredViewAsType(obj, R.id.ll_about_mellage, "field 'mLlAboutMellage'", LinearLayout.class);
        aboutSCV_D1_Activity.mLlAboutSn = finder.findRequiredViewAsType(obj, R.id.ll_about_sn, "field 'mLlAboutSn'", LinearLayout.class);
        aboutSCV_D1_Activity.mTvAboutHardwareVersion = finder.findRequiredViewAsType(obj, R.id.tv_about_hardware_version, "field 'mTvAboutHardwareVersion'", TextView.class);
        aboutSCV_D1_Activity.mLlAboutHardwareVersion = finder.findRequiredViewAsType(obj, R.id.ll_about_hardware_version, "field 'mLlAboutHardwareVersion'", LinearLayout.class);
        aboutSCV_D1_Activity.mLlAboutCapacityDesign = finder.findRequiredViewAsType(obj, R.id.ll_about_capacity_design, "field 'mLlAboutCapacityDesign'", LinearLayout.class);
        aboutSCV_D1_Activity.mLlAboutCycleCount = finder.findRequiredViewAsType(obj, R.id.ll_about_cycle_count, "field 'mLlAboutCycleCount'", LinearLayout.class);
        aboutSCV_D1_Activity.mLlAboutCapacityRemain = finder.findRequiredViewAsType(obj, R.id.ll_about_capacity_remain, "field 'mLlAboutCapacityRemain'", LinearLayout.class);
        aboutSCV_D1_Activity.mLlAboutBatterySn = finder.findRequiredViewAsType(obj, R.id.ll_about_battery_sn, "field 'mLlAboutBatterySn'", LinearLayout.class);
        aboutSCV_D1_Activity.mLlAboutBatteryVoltage = finder.findRequiredViewAsType(obj, R.id.ll_about_battery_voltage, "field 'mLlAboutBatteryVoltage'", LinearLayout.class);
        aboutSCV_D1_Activity.mLlAboutBatteryElectricity = finder.findRequiredViewAsType(obj, R.id.ll_about_battery_electricity, "field 'mLlAboutBatteryElectricity'", LinearLayout.class);
        aboutSCV_D1_Activity.mLlAboutBatteryTemperature = finder.findRequiredViewAsType(obj, R.id.ll_about_battery_temperature, "field 'mLlAboutBatteryTemperature'", LinearLayout.class);
        aboutSCV_D1_Activity.mLlAboutBatteryState = finder.findRequiredViewAsType(obj, R.id.ll_about_battery_state, "field 'mLlAboutBatteryState'", LinearLayout.class);
        aboutSCV_D1_Activity.mTvAboutBatteryRemain = finder.findRequiredViewAsType(obj, R.id.tv_about_battery_remain, "field 'mTvAboutBatteryRemain'", TextView.class);
        aboutSCV_D1_Activity.mLlAboutBatteryRemain = finder.findRequiredViewAsType(obj, R.id.ll_about_battery_remain, "field 'mLlAboutBatteryRemain'", LinearLayout.class);
        aboutSCV_D1_Activity.mTvAboutMotorTemperature = finder.findRequiredViewAsType(obj, R.id.tv_about_motor_temperature, "field 'mTvAboutMotorTemperature'", TextView.class);
        aboutSCV_D1_Activity.mLlAboutMotorTemperature = finder.findRequiredViewAsType(obj, R.id.ll_about_motor_temperature, "field 'mLlAboutMotorTemperature'", LinearLayout.class);
        // Any field added here needs a matching null assignment in unbind, or the activity keeps
        // the view after unbinding.
        aboutSCV_D1_Activity.mLlAboutBattery = finder.findRequiredViewAsType(obj, R.id.ll_about_battery, "field 'mLlAboutBattery'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        AboutSCV_D1_Activity aboutSCV_D1_Activity = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (aboutSCV_D1_Activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulls exactly the fields assigned in the constructor, in the same order, which makes the
        // two lists easy to compare.
        aboutSCV_D1_Activity.mBackBtn = null;
        aboutSCV_D1_Activity.mTitleTv = null;
        aboutSCV_D1_Activity.mAddBtn = null;
        aboutSCV_D1_Activity.mTvAboutSoftwareVersion = null;
        aboutSCV_D1_Activity.mTvAboutMellage = null;
        aboutSCV_D1_Activity.mTvAboutSn = null;
        aboutSCV_D1_Activity.mTvAboutCapacityDesign = null;
        aboutSCV_D1_Activity.mTvAboutCycleCount = null;
        aboutSCV_D1_Activity.mTvAboutCapacityRemain = null;
        aboutSCV_D1_Activity.mTvAboutBatterySn = null;
        aboutSCV_D1_Activity.mTvAboutBatteryVoltage = null;
        aboutSCV_D1_Activity.mTvAboutBatteryElectricity = null;
        aboutSCV_D1_Activity.mTvAboutBatteryState = null;
        aboutSCV_D1_Activity.mTvAboutBatteryTemperature = null;
        aboutSCV_D1_Activity.mLlAboutSoftwareVersion = null;
        aboutSCV_D1_Activity.mLlAboutMellage = null;
        aboutSCV_D1_Activity.mLlAboutSn = null;
        aboutSCV_D1_Activity.mTvAboutHardwareVersion = null;
        aboutSCV_D1_Activity.mLlAboutHardwareVersion = null;
        aboutSCV_D1_Activity.mLlAboutCapacityDesign = null;
        aboutSCV_D1_Activity.mLlAboutCycleCount = null;
        aboutSCV_D1_Activity.mLlAboutCapacityRemain = null;
        aboutSCV_D1_Activity.mLlAboutBatterySn = null;
        aboutSCV_D1_Activity.mLlAboutBatteryVoltage = null;
        aboutSCV_D1_Activity.mLlAboutBatteryElectricity = null;
        aboutSCV_D1_Activity.mLlAboutBatteryTemperature = null;
        aboutSCV_D1_Activity.mLlAboutBatteryState = null;
        aboutSCV_D1_Activity.mTvAboutBatteryRemain = null;
        aboutSCV_D1_Activity.mLlAboutBatteryRemain = null;
        aboutSCV_D1_Activity.mTvAboutMotorTemperature = null;
        aboutSCV_D1_Activity.mLlAboutMotorTemperature = null;
        aboutSCV_D1_Activity.mLlAboutBattery = null;
        // Listeners are removed before the view references are dropped. Otherwise the buttons
        // would keep reaching the activity through BackClickListener2 and AddClickListener2.
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        this.addBtnView.setOnClickListener(null);
        this.addBtnView = null;
        // Cleared last, so a later unbind call hits the guard above.
        this.target = null;
    }
}
