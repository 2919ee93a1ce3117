/*
 * Connects CarPowerFragment's view fields to views in the given source and disconnects them later.
 * The constructor resolves each field by resource id through the Finder, which throws if a
 * required view is missing or has the wrong type. For the four chart tabs it also keeps the found
 * View and attaches a click listener. unbind sets every assigned field to null, removes the four
 * listeners and drops the target, so it can succeed only once per binding.
 */
package com.bralatix.module.NewCars;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.LineChart;
import com.bralatix.ble.R;

/**
 * Binds the views and click listeners of CarPowerFragment and clears them again on unbind.
 */
public final class CarPowerFragmentBinding<T extends CarPowerFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes. Null marks the binding as cleared.
     */
    private T target;

    /**
     * These raw references let unbind remove the listeners from the same views, since the target's
     * fields are nulled first.
     */
    private View chartPowerView;
    private View chartTemperatureView;
    private View chartSpeedView;
    private View chartEnergyView;

    /**
     * <p>Looks up the fragment's views and attaches the chart tab click listeners.
     *
     * @param target CarPowerFragment
     * @param finder Finder
     * @param source Object
     */
    public CarPowerFragmentBinding(final T target, final Finder finder, Object source) {
        // Stored first so that unbind has the fragment whose fields it must clear.
        this.target = target;

        // Each lookup finds the id in source and casts it to the given class. The quoted text
        // names the field in the exception raised when the view is absent or of another type.
        target.mIvCarNewLog = finder.findRequiredViewAsType(source, R.id.iv_car_new_log, "field 'mIvCarNewLog'", ImageView.class);
        target.mTvCarPowerCount = finder.findRequiredViewAsType(source, R.id.tv_car_power_count, "field 'mTvCarPowerCount'", TextView.class);
        target.mTvCarPowerUnit = finder.findRequiredViewAsType(source, R.id.tv_car_power_unit, "field 'mTvCarPowerUnit'", TextView.class);
        target.mChart1 = finder.findRequiredViewAsType(source, R.id.chart1, "field 'mChart1'", LineChart.class);
        target.mLlCarPowerType = finder.findRequiredViewAsType(source, R.id.ll_car_power_type, "field 'mLlCarPowerType'", LinearLayout.class);
        target.mTvPowerBatteryPowerTitle = finder.findRequiredViewAsType(source, R.id.tv_power_battery_power_title, "field 'mTvPowerBatteryPowerTitle'", TextView.class);
        // The field is a plain View, so it needs no cast.
        target.mV1 = finder.findRequiredView(source, R.id.v_1, "field 'mV1'");
        target.mCardviewPowerBattrey = finder.findRequiredViewAsType(source, R.id.cardview_power_battery, "field 'mCardviewPowerBattrey'", CardView.class);
        target.mTvCardPowerMileage = finder.findRequiredViewAsType(source, R.id.tv_card_power_mileage, "field 'mTvCardPowerMileage'", TextView.class);
        target.mTvCardPowerMileageUnit = finder.findRequiredViewAsType(source, R.id.tv_card_power_mileage_unit, "field 'mTvCardPowerMileageUnit'", TextView.class);
        target.mTvCardPowerKw = finder.findRequiredViewAsType(source, R.id.tv_card_power_kw, "field 'mTvCardPowerKw'", TextView.class);
        target.mTvCardPowerKwUnit = finder.findRequiredViewAsType(source, R.id.tv_card_power_kw_unit, "field 'mTvCardPowerKwUnit'", TextView.class);
        target.mTvCardPowerAverageKw = finder.findRequiredViewAsType(source, R.id.tv_card_power_average_kw, "field 'mTvCardPowerAverageKw'", TextView.class);
        target.mTvCardPowerAverageKwUnit = finder.findRequiredViewAsType(source, R.id.tv_card_power_average_kw_unit, "field 'mTvCardPowerAverageKwUnit'", TextView.class);
        target.mTvPowerSingleBatteryPowerTitle = finder.findRequiredViewAsType(source, R.id.tv_power_single_battery_power_title, "field 'mTvPowerSingleBatteryPowerTitle'", TextView.class);
        target.mV2 = finder.findRequiredView(source, R.id.v_2, "field 'mV2'");
        target.mTvMileageSingle = finder.findRequiredViewAsType(source, R.id.tv_mileage_single, "field 'mTvMileageSingle'", TextView.class);
        target.mTvMileageSingleUnit = finder.findRequiredViewAsType(source, R.id.tv_mileage_single_unit, "field 'mTvMileageSingleUnit'", TextView.class);
        target.mTvEnergySingle = finder.findRequiredViewAsType(source, R.id.tv_energy_single, "field 'mTvEnergySingle'", TextView.class);
        target.mTvEnergySingleUnit = finder.findRequiredViewAsType(source, R.id.tv_energy_single_unit, "field 'mTvEnergySingleUnit'", TextView.class);
        target.mTvEnergySingleAverage = finder.findRequiredViewAsType(source, R.id.tv_energy_single_average, "field 'mTvEnergySingleAverage'", TextView.class);
        target.mTvEnergySingleAverageUnit = finder.findRequiredViewAsType(source, R.id.tv_energy_single_average_unit, "field 'mTvEnergySingleAverageUnit'", TextView.class);
        // Each tab view is found once as a plain View and then cast for the typed field. That way
        // the field and the listener refer to the same view object, and the message names both
        // uses.
        View view = finder.findRequiredView(source, R.id.tv_chart_power, "field 'mTvChartPower' and method 'onViewClicked'");
        target.mTvChartPower = finder.castView(view, R.id.tv_chart_power, "field 'mTvChartPower'", TextView.class);
        chartPowerView = view;
        // The listener keeps a reference to the fragment until unbind removes it.
        chartPowerView.setOnClickListener(new CarPowerClickListener2(target));
        view = finder.findRequiredView(source, R.id.tv_chart_temperature, "field 'mTvChartTemperature' and method 'onViewClicked'");
        target.mTvChartTemperature = finder.castView(view, R.id.tv_chart_temperature, "field 'mTvChartTemperature'", TextView.class);
        chartTemperatureView = view;
        // The temperature tab uses the Two variant, whose doClick forwards to onViewClicked just
        // like CarPowerClickListener2.
        chartTemperatureView.setOnClickListener(new CarPowerClickListenerTwo(target));
        view = finder.findRequiredView(source, R.id.tv_chart_speed, "field 'mTvChartSpeed' and method 'onViewClicked'");
        target.mTvChartSpeed = finder.castView(view, R.id.tv_chart_speed, "field 'mTvChartSpeed'", TextView.class);
        chartSpeedView = view;
        // Unlike the other three tabs, the speed tab gets a CarPowerClickListener.
        chartSpeedView.setOnClickListener(new CarPowerClickListener(target));
        view = finder.findRequiredView(source, R.id.tv_chart_energy, "field 'mTvChartEnergy' and method 'onViewClicked'");
        target.mTvChartEnergy = finder.castView(view, R.id.tv_chart_energy, "field 'mTvChartEnergy'", TextView.class);
        chartEnergyView = view;
        // The energy tab uses the same class as the power tab but gets its own instance, so
        // onViewClicked tells the tabs apart by the view it receives.
        chartEnergyView.setOnClickListener(new CarPowerClickListener2(target));
        // The remaining fields are plain lookups with no listeners, cleared along with the others
        // in unbind.
        target.tvEnergyAverage = finder.findRequiredViewAsType(source, R.id.tv_energy_average, "field 'tvEnergyAverage'", TextView.class);
        target.tvEnergyAverageUnit = finder.findRequiredViewAsType(source, R.id.tv_energy_average_unit, "field 'tvEnergyAverageUnit'", TextView.class);
        target.tvMileage = finder.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
        target.tvMileageUnit = finder.findRequiredViewAsType(source, R.id.tv_mileage_unit, "field 'tvMileageUnit'", TextView.class);
        target.tvEnergyAmount = finder.findRequiredViewAsType(source, R.id.tv_energy_amount, "field 'tvEnergyAmount'", TextView.class);
        target.tvEnergyAmountUnit = finder.findRequiredViewAsType(source, R.id.tv_energy_amount_unit, "field 'tvEnergyAmountUnit'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the fragment no longer refers to views from this layout, and any field read
        // after unbind gets null.
        target.mIvCarNewLog = null;
        target.mTvCarPowerCount = null;
        target.mTvCarPowerUnit = null;
        target.mChart1 = null;
        target.mLlCarPowerType = null;
        target.mTvPowerBatteryPowerTitle = null;
        target.mV1 = null;
        target.mCardviewPowerBattrey = null;
        target.mTvCardPowerMileage = null;
        target.mTvCardPowerMileageUnit = null;
        target.mTvCardPowerKw = null;
        target.mTvCardPowerKwUnit = null;
        target.mTvCardPowerAverageKw = null;
        target.mTvCardPowerAverageKwUnit = null;
        target.mTvPowerSingleBatteryPowerTitle = null;
        target.mV2 = null;
        target.mTvMileageSingle = null;
        target.mTvMileageSingleUnit = null;
        target.mTvEnergySingle = null;
        target.mTvEnergySingleUnit = null;
        target.mTvEnergySingleAverage = null;
        target.mTvEnergySingleAverageUnit = null;
        target.mTvChartPower = null;
        target.mTvChartTemperature = null;
        target.mTvChartSpeed = null;
        target.mTvChartEnergy = null;
        target.tvEnergyAverage = null;
        target.tvEnergyAverageUnit = null;
        target.tvMileage = null;
        target.tvMileageUnit = null;
        target.tvEnergyAmount = null;
        target.tvEnergyAmountUnit = null;

        // Removing the listeners stops the views from holding references to the fragment through
        // them. The tab fields were already nulled above, so the views are reached through the
        // saved references.
        chartPowerView.setOnClickListener(null);
        chartPowerView = null;
        chartTemperatureView.setOnClickListener(null);
        chartTemperatureView = null;
        chartSpeedView.setOnClickListener(null);
        chartSpeedView = null;
        chartEnergyView.setOnClickListener(null);
        chartEnergyView = null;

        // This is the last step, so if an earlier line throws, target stays set.
        this.target = null;
    }
}
