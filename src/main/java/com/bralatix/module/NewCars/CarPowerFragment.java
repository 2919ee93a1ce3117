/*
 * Shows live vehicle figures and a 100-point line chart, reading from the CarData held by the
 * MyApplicationLike singleton. onCreateView binds the views, styles the chart, seeds it with a
 * flat placeholder set and picks a distance scale from the current user's metric. refreshData then
 * fills the figures and calls updateChart, which swaps new values into the chart's existing data
 * set. The chartType field, set by the four tab taps in onViewClicked, decides which headline
 * figure and which history series are shown. refreshData uses bound views, so it only works
 * between onCreateView and onDestroyView.
 */
package com.bralatix.module.NewCars;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;

public class CarPowerFragment extends Fragment {

    /**
     * Figures and labels of the top block, all rewritten by refreshData; values tied to distance
     * are rescaled by unitScale and every value is rounded to one decimal.
     */
    @BindView(R.id.tv_car_power_unit)
    TextView mTvCarPowerUnit;
    @BindView(R.id.tv_car_power_count)
    TextView mTvCarPowerCount;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_mileage_unit)
    TextView tvMileageUnit;
    @BindView(R.id.tv_energy_average)
    TextView tvEnergyAverage;
    @BindView(R.id.tv_energy_average_unit)
    TextView tvEnergyAverageUnit;
    @BindView(R.id.tv_energy_amount)
    TextView tvEnergyAmount;
    @BindView(R.id.tv_energy_amount_unit)
    TextView tvEnergyAmountUnit;
    @BindView(R.id.tv_chart_power)
    TextView mTvChartPower;
    @BindView(R.id.iv_car_new_log)
    ImageView mIvCarNewLog;
    @BindView(R.id.chart1)
    LineChart mChart1;
    @BindView(R.id.tv_chart_speed)
    TextView mTvChartSpeed;
    @BindView(R.id.tv_chart_temperature)
    TextView mTvChartTemperature;
    @BindView(R.id.tv_chart_energy)
    TextView mTvChartEnergy;
    @BindView(R.id.ll_car_power_type)
    LinearLayout mLlCarPowerType;

    /**
     * Views of the battery card, filled with differences between two readings only for the two
     * model codes checked in refreshData, and set to "-" otherwise.
     */
    @BindView(R.id.tv_power_battery_power_title)
    TextView mTvPowerBatteryPowerTitle;
    @BindView(R.id.tv_card_power_kw)
    TextView mTvCardPowerKw;
    @BindView(R.id.tv_card_power_kw_unit)
    TextView mTvCardPowerKwUnit;
    @BindView(R.id.tv_card_power_mileage)
    TextView mTvCardPowerMileage;
    @BindView(R.id.tv_card_power_mileage_unit)
    TextView mTvCardPowerMileageUnit;
    @BindView(R.id.tv_card_power_average_kw)
    TextView mTvCardPowerAverageKw;
    @BindView(R.id.tv_card_power_average_kw_unit)
    TextView mTvCardPowerAverageKwUnit;

    @BindView(R.id.v_1)
    View mV1;
    /**
     * Views of the second block, filled at the end of each refreshData from three more CarData
     * readings, for every model.
     */
    @BindView(R.id.tv_power_single_battery_power_title)
    TextView mTvPowerSingleBatteryPowerTitle;
    @BindView(R.id.tv_mileage_single)
    TextView mTvMileageSingle;
    @BindView(R.id.tv_mileage_single_unit)
    TextView mTvMileageSingleUnit;
    @BindView(R.id.tv_energy_single)
    TextView mTvEnergySingle;
    @BindView(R.id.tv_energy_single_unit)
    TextView mTvEnergySingleUnit;
    @BindView(R.id.tv_energy_single_average)
    TextView mTvEnergySingleAverage;
    @BindView(R.id.tv_energy_single_average_unit)
    TextView mTvEnergySingleAverageUnit;
    @BindView(R.id.v_2)
    View mV2;
    /**
     * Hidden with GONE for models outside the checked pair, so the layout closes the gap instead
     * of leaving blank space.
     */
    @BindView(R.id.cardview_power_battery)
    CardView mCardviewPowerBattrey;


    // 0:power 1:speed 2:energy 3:temperature
    private int chartType;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
// 1.0是km 0.62是mile
    private double unitScale = 1.0;

    public CarPowerFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates and binds the layout, then sets up the chart and the unit scale; no figures are
     * filled here, so refreshData must run before the screen shows car data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_car_power, container, false);
        // Binding must come before the chart calls below, since mChart1 is a bound field and is
        // null until then.
        unbinder = ButterKnife.bind(this, view);

        mChart1.setDrawGridBackground(false);
        mChart1.getDescription().setEnabled(false);

        // Touch, drag, scale and pinch zoom are on so the user can zoom into the 100-point history
        // and highlight a point while dragging.
        mChart1.setTouchEnabled(true);

        mChart1.setDragEnabled(true);
        mChart1.setScaleEnabled(true);

        mChart1.setPinchZoom(true);
        mChart1.setHighlightPerDragEnabled(true);

        // Flips auto-scaling to the opposite of its current state rather than setting a fixed
        // value, so the result depends on the chart's starting default; when on, the Y range
        // follows the visible points.
        mChart1.setAutoScaleMinMaxEnabled(!mChart1.isAutoScaleMinMaxEnabled());

        // Only the left axis stays visible; the X axis is hidden because entry x values are just
        // slot indices 0 to 99.
        mChart1.getAxisRight().setEnabled(false);
        mChart1.getXAxis().setEnabled(false);
        mChart1.setDrawBorders(false);

        com.github.mikephil.charting.components.LimitLine mTvShowState = new com.github.mikephil.charting.components.LimitLine(10f, "Index 10");
        mTvShowState.setLineWidth(4f);
        mTvShowState.enableDashedLine(10f, 10f, 0f);
        mTvShowState.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        mTvShowState.setTextSize(10f);

        mChart1.getXAxis().enableGridDashedLine(10f, 10f, 0f);

        // Despite the variable name this is the left axis, the only one left enabled, given five
        // labels and dashed grid lines.
        com.github.mikephil.charting.components.YAxis rightAxis = mChart1.getAxisLeft();
        rightAxis.setLabelCount(5);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);


        // add data
        setData(45);

        mChart1.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);

        //初始化设置转换比例
        UserData mUserData = AppConstants.currentUser;
        // unitScale stays at 1.0 when there is no current user, no metric, or a metric other than
        // KM and MILE; this runs after setData, so the placeholder chart is unaffected, but every
        // later refreshData sees the chosen scale.
        if (mUserData != null && mUserData.getMetric() != null) {
            if (mUserData.getMetric() == AppConstants.Metric.KM) {
                unitScale = 1;
            } else if (mUserData.getMetric() == AppConstants.Metric.MILE) {
                unitScale = 0.62;
            }
        }


        return view;
    }


    /**
     * Reads the shared CarData and leaves every view unchanged when it is null. Distances are
     * multiplied by unitScale and per-distance values divided by it; with miles, a distance of 100
     * becomes 62.0 and an average of 150 becomes 150 / 0.62 = 241.93, shown as 241.9.
     */
    public final void refreshData() {

        if (MyApplicationLike.getInstance().getCarData() != null) {
            CarData carData = MyApplicationLike.getInstance().getCarData();

            // The exact comparison works because unitScale only ever holds the literals 1.0 or
            // 0.62; any other value would fall through to the mile labels.
            if (unitScale == 1) {
                //单位km
                tvEnergyAverageUnit.setText(getString(R.string.car_average_energy) + "(W·h/km)");
                tvMileageUnit.setText(getString(R.string.all_mileage) + "(km)");
                mTvCardPowerMileageUnit.setText(getString(R.string.milleage_with_unit) + "(km)");
                mTvCardPowerAverageKwUnit.setText(getString(R.string.car_average_energy) + "(W·h/km)");
                mTvMileageSingleUnit.setText(getString(R.string.milleage_with_unit) + "(km)");
                mTvEnergySingleAverageUnit.setText(getString(R.string.car_average_energy) + "(W·h/km)");
            } else {
                //单位mi
                tvEnergyAverageUnit.setText(getString(R.string.car_average_energy) + "(W·h/mi)");
                tvMileageUnit.setText(getString(R.string.all_mileage) + "(mi)");
                mTvCardPowerMileageUnit.setText(getString(R.string.milleage_with_unit) + "(mi)");
                mTvCardPowerAverageKwUnit.setText(getString(R.string.car_average_energy) + "(W·h/mi)");
                mTvMileageSingleUnit.setText(getString(R.string.milleage_with_unit) + "(mi)");
                mTvEnergySingleAverageUnit.setText(getString(R.string.car_average_energy) + "(W·h/mi)");
            }


            // Each figure goes through BigDecimal to round half up to one decimal, then floatValue
            // for display, e.g. 12.34 gives 12.3.
            tvEnergyAverage.setText(String.valueOf(new BigDecimal(carData.getBatteryVoltage() / unitScale).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
            tvMileage.setText(String.valueOf(new BigDecimal(carData.getDistance() * unitScale).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
            tvEnergyAmount.setText(String.valueOf(new BigDecimal(carData.getPowerDraw()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
            // The headline figure and its label follow the selected tab; a chartType outside 0 to
            // 3 leaves both as they were.
            switch (chartType) {
                case 0:
                    mTvCarPowerUnit.setText(getString(R.string.max_power_with_unit));
                    mTvCarPowerCount.setText(String.valueOf(new BigDecimal(carData.getTripDuration()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                    break;
                case 1:
                    // The speed label picks km/h or mph, and the value below is multiplied by
                    // unitScale like a distance.
                    if (unitScale == 1) {
                        mTvCarPowerUnit.setText(getString(R.string.max_speed_with_unit) + "（km/h）");
                    } else {
                        mTvCarPowerUnit.setText(getString(R.string.max_speed_with_unit) + "（mph）");
                    }
                    mTvCarPowerCount.setText(String.valueOf(new BigDecimal(carData.getRange() * unitScale).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                    break;
                case 2:
                    if (unitScale == 1) {
                        mTvCarPowerUnit.setText(getString(R.string.max_energy_with_unit) + "（W·h/km）");
                    } else {
                        mTvCarPowerUnit.setText(getString(R.string.max_energy_with_unit) + "（W·h/mi）");
                    }
                    // A per-distance figure, so it is divided by the scale: 80 W·h/km shows as
                    // 129.0 W·h/mi.
                    mTvCarPowerCount.setText(String.valueOf(new BigDecimal(carData.getRegenPower() / unitScale).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                    break;
                case 3:
                    mTvCarPowerUnit.setText(getString(R.string.max_temperature_with_unit));
                    mTvCarPowerCount.setText(String.valueOf(new BigDecimal(carData.getMode()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                    break;
            }


            // The chart is rebuilt from the full history on each refresh rather than appended to,
            // and invalidate then redraws it.
            updateChart(carData);

            mChart1.invalidate();
            // Only these two model codes, matched through AppConstants.isModel, show the battery
            // card.
            if (AppConstants.isModel(carData.getModelName(), "14")
                    || AppConstants.isModel(carData.getModelName(), "10")) {
                mCardviewPowerBattrey.setVisibility(View.VISIBLE);
                // Both values are differences between two readings, and the mile value is scaled
                // before rounding, e.g. (150.0 - 130.0) * 0.62 gives 12.4.
                float mile = new BigDecimal((carData.getDistance() - carData.getCoolantTemp()) * unitScale).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                float kw = new BigDecimal((carData.getPowerDraw() - carData.getIntakeTemp())).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                // no distance yet: avoid dividing by zero
                float average = mile == 0 ? 0 : new BigDecimal(kw / mile).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                // The average uses the already rounded mile, so a gap under 0.05 rounds to 0.0 and
                // shows 0.0; otherwise kw 3.0 over mile 12.4 gives 0.2.
                mTvCardPowerMileage.setText(String.valueOf(mile));
                mTvCardPowerKw.setText(String.valueOf(kw));
                mTvCardPowerAverageKw.setText(String.valueOf(average));
            } else {
                mCardviewPowerBattrey.setVisibility(View.GONE);

                // Dashes make sure no earlier numbers remain on the card if it is shown again.
                mTvCardPowerMileage.setText("-");
                mTvCardPowerKw.setText("-");
                mTvCardPowerAverageKw.setText("-");
            }
            // The first reading is scaled like a distance and the third divided like a
            // per-distance value.
            mTvMileageSingle.setText(String.valueOf(new BigDecimal(carData.getPower() * unitScale).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
            mTvEnergySingle.setText(String.valueOf(new BigDecimal(carData.getFuelLevel()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
            mTvEnergySingleAverage.setText(String.valueOf(new BigDecimal(carData.getFuelRate() / unitScale).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));

        }

    }

    /**
     * Builds 100 entries at y = 0 and overwrites the last ones with the series picked by
     * chartType, so the last list element lands at x = 99 and shorter histories are padded with
     * zeros on the left. Each history must hold at most 100 samples, since a longer one would give
     * negative indices.
     */
    private void updateChart(CarData carData) {

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            values.add(new Entry(i, 0,null));
        }
        // history samples fill the last slots of the 100 entries
        switch (chartType) {
            case 0:
                LinkedList<Float> rpmli = carData.getRpmHistory();
                for (int i = 0; i < rpmli.size(); i++) {
                    // With 30 samples, i = 0 goes to slot 70 and i = 29 to slot 99; slots 0 to 69
                    // keep y = 0.
                    values.get(100 - rpmli.size() + i).setY(rpmli.get(i));
                }
                break;
            case 1:
                LinkedList<Double> speedList = carData.getSpeedHistory();
                for (int i = 0; i < speedList.size(); i++) {
                    // Speed samples are scaled like distances so the curve matches the chosen
                    // unit.
                    values.get(100 - speedList.size() + i).setY((float) (speedList.get(i) * unitScale));
                }
                break;
            case 2:
                LinkedList<Float> rpmliTemp = carData.getRpmHistory();
                LinkedList<Double> speedListTemp = carData.getSpeedHistory();
                // Loops over the rpm history and reads the speed history at the same index, so the
                // speed list must be at least as long; each point is the quotient from
                // CarData.divideOrZero.
                for (int i = 0; i < rpmliTemp.size(); i++) {
                    float result = CarData.divideOrZero(rpmliTemp.get(i),speedListTemp.get(i));
                    values.get(100 - rpmliTemp.size() + i).setY(result);
                }
                break;
            case 3:
                LinkedList<Float> temperatureList=carData.getHumidityHistory();
                for (int i = 0; i < temperatureList.size(); i++) {
                    values.get(100 - temperatureList.size() + i).setY(temperatureList.get(i));
                }
                break;

        }

        com.github.mikephil.charting.data.LineDataSet dataSet;

        // The placeholder set from setData normally already exists, so its values are replaced in
        // place; both notify calls make the chart recompute its bounds before the invalidate in
        // refreshData.
        if (mChart1.getData() != null && mChart1.getData().getDataSetCount() > 0) {
            dataSet = (com.github.mikephil.charting.data.LineDataSet) mChart1.getData().getDataSetByIndex(0);
            dataSet.setValues(values);
            mChart1.getData().notifyDataChanged();
            mChart1.notifyDataSetChanged();
        } else {
            // create a data object with the datasets
            dataSet = new com.github.mikephil.charting.data.LineDataSet(values, "DataSet 1");
            // Reached only when the chart has no data yet; styles a white dashed line with a
            // filled area below it.
            dataSet.enableDashedLine(10f, 5f, 0f);
            dataSet.enableDashedHighlightLine(10f, 5f, 0f);
            dataSet.setFormSize(15f);
            dataSet.setColor(Color.WHITE);
            dataSet.setCircleColor(Color.BLACK);
            dataSet.setLineWidth(1f);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(false);
            dataSet.setValueTextSize(9f);
            dataSet.setDrawFilled(true);
            dataSet.setFormLineWidth(1f);
            // Drawable fills need API 18 or later; older devices get a plain black fill.
            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                dataSet.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_red));
            } else {
                dataSet.setFillColor(Color.BLACK);
            }


            // store all data sets
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);

            mChart1.setData(data);
        }
        // Applied on both paths so a reused set also hides point labels and circles.
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);


    }

    /**
     * Seeds the chart with count points, each at y = 3 because the random part is scaled by 0, and
     * each carrying the p_type drawable as its icon. It shares updateChart's reuse-or-create
     * logic, so whichever runs first creates the styled data set and later calls replace only its
     * values.
     */
    private void setData(int count) {

        ArrayList<Entry> values = new ArrayList<>();
        float start = 3f;

        for (int i = 0; i < count; i++) {
            float value = (float) (Math.random() * 0) + start;
            values.add(new Entry(i, value, getResources().getDrawable(R.drawable.p_type)));
        }

        com.github.mikephil.charting.data.LineDataSet dataSet;

        if (mChart1.getData() != null && mChart1.getData().getDataSetCount() > 0) {
            dataSet = (com.github.mikephil.charting.data.LineDataSet) mChart1.getData().getDataSetByIndex(0);
            dataSet.setValues(values);
            mChart1.getData().notifyDataChanged();
            mChart1.notifyDataSetChanged();
        } else {
            // create a data object with the datasets
            dataSet = new com.github.mikephil.charting.data.LineDataSet(values, "DataSet 1");
            dataSet.enableDashedLine(10f, 5f, 0f);
            dataSet.enableDashedHighlightLine(10f, 5f, 0f);
            dataSet.setFormSize(15f);
            dataSet.setColor(Color.WHITE);
            dataSet.setCircleColor(Color.BLACK);
            dataSet.setLineWidth(1f);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(false);
            dataSet.setValueTextSize(9f);
            dataSet.setDrawFilled(true);
            dataSet.setFormLineWidth(1f);
            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                dataSet.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_red));
            } else {
                dataSet.setFillColor(Color.BLACK);
            }


            // store all data sets
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);

            mChart1.setData(data);
        }
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
    }


    /**
     * Releases the ButterKnife binding, so refreshData should not be called after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each tab tap gives the tapped tab the card_function_bg background, clears the other three,
     * stores its chartType and refreshes so the figure and chart switch together; with no CarData
     * the highlight still moves while the figures stay put.
     */
    @OnClick({R.id.tv_chart_power, R.id.tv_chart_energy, R.id.tv_chart_speed, R.id.tv_chart_temperature})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_chart_power:
                mTvChartPower.setBackgroundResource(R.drawable.card_function_bg);
                mTvChartTemperature.setBackground(null);
                mTvChartSpeed.setBackground(null);
                mTvChartEnergy.setBackground(null);
                chartType = 0;
                refreshData();
                break;
            case R.id.tv_chart_speed:
                mTvChartSpeed.setBackgroundResource(R.drawable.card_function_bg);
                mTvChartTemperature.setBackground(null);
                mTvChartPower.setBackground(null);
                mTvChartEnergy.setBackground(null);
                chartType = 1;
                refreshData();
                break;
            case R.id.tv_chart_energy:
                mTvChartEnergy.setBackgroundResource(R.drawable.card_function_bg);
                mTvChartTemperature.setBackground(null);
                mTvChartSpeed.setBackground(null);
                mTvChartPower.setBackground(null);
                chartType = 2;
                refreshData();
                break;
            case R.id.tv_chart_temperature:
                mTvChartTemperature.setBackgroundResource(R.drawable.card_function_bg);
                mTvChartPower.setBackground(null);
                mTvChartSpeed.setBackground(null);
                mTvChartEnergy.setBackground(null);
                chartType = 3;
                refreshData();
                break;
        }
    }



}
