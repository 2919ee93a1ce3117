/*
 * Full-screen dashboard fragment that shows vehicle readings from the CarData object held by the
 * application. initViewWithActivity sets the unit scale, fills four WheelViews, attaches the ring
 * listeners, builds a 100-point line chart and creates one ValueAnimator per gauge. updateValues
 * reads CarData, writes the text fields, animates each gauge from its previous value to the new
 * one and then calls updateChart. Each wheel's selected index decides which reading its ring
 * shows, and selectedWheel decides which ring also drives the large bottom number and the chart
 * history. onDestroyView cancels every animator and clears the full-screen flag that initView set.
 */
package com.bralatix.module.Cars.PassionMode;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.module.Cars.PassionMode.entity.WheelView;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.TimeZone;

public class PassionFragment extends BaseFragment {
    //车辆数据
    CarData carData;
    //仪表盘刷新频率，统一200毫秒刷新一次
    private static final int DURATION_ANIM = 200;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView.
     */
    private Unbinder unbinder;
    //管理仪表盘动画工具
    private ValueAnimator speedAnimator;
    private ValueAnimator averagePowerAnimator;//持续用电
    private ValueAnimator powerAnimator;
    private ValueAnimator torqueAnimator;
    private ValueAnimator accelerationAnimator;
    private ValueAnimator temperatureAnimator;

    @BindView(R.id.innerCircleView)
    InnerCircleView innerCircleView;
    @BindView(R.id.outerCircle1View)
    OuterCircle1View outerCircle1View;
    @BindView(R.id.outerCircle2View)
    OuterCircle2View outerCircle2View;
    @BindView(R.id.averagePowerView)
    AveragePowerView averagePowerView;

    @BindView(R.id.tv_speed_integer)
    TextView tvSpeedInteger;
    @BindView(R.id.tv_speed_decimals)
    TextView tvSpeedDecimals;
    @BindView(R.id.tv_speed_unit)
    TextView tvSpeedUnit;
    @BindView(R.id.tv_wheelview)
    TextView tvWheelview;
    @BindView(R.id.tv_wheelview_unit)
    TextView tvWheelviewUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_viameter)
    TextView tvViameter;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_power_max)
    TextView tvPowerMax;
    @BindView(R.id.tv_torque)
    TextView tvTorque;
    @BindView(R.id.tv_torque_max)
    TextView tvTorqueMax;
    @BindView(R.id.tv_acceleration)
    TextView tvAcceleration;
    @BindView(R.id.tv_acceleration_max)
    TextView tvAccelerationMax;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_temperature_max)
    TextView tvTemperatureMax;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.llayout_power)
    LinearLayout llayoutPower;
    @BindView(R.id.tv_power_title)
    TextView tvPowerTitle;
    @BindView(R.id.llayout_torque)
    LinearLayout llayoutTorque;
    @BindView(R.id.tv_torque_title)
    TextView tvTorqueTitle;
    @BindView(R.id.llayout_acceleration)
    LinearLayout llayoutAcceleration;
    @BindView(R.id.tv_acceleration_title)
    TextView tvAccelerationTitle;
    @BindView(R.id.llayout_temperature)
    LinearLayout llayoutTemperature;
    @BindView(R.id.tv_temperature_title)
    TextView tvTemperatureTitle;
    @BindView(R.id.llayout_speed)
    LinearLayout llayoutSpeed;
    @BindView(R.id.rlayout_inner_circle)
    RelativeLayout rlayoutInnerCircle;
    //图表
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.wheelview_power)
    WheelView wheelviewPower;
    @BindView(R.id.wheelview_torque)
    WheelView wheelviewTorque;
    @BindView(R.id.wheelview_acceleration)
    WheelView wheelviewAcceleration;
    @BindView(R.id.wheelview_temperature)
    WheelView wheelviewTemperature;
    //上一个转过的速度指针值
    private float lastSpeed = 0;
    /**
     * These hold the target of each gauge's previous animation, so the next animation starts where
     * the last one was headed rather than from zero.
     */
    private float lastAveragePower = 0;
    private float lastPower = 0;
    private float lastTorque = 0;
    private float lastAcceleration = 0;
    private float lastTemperature = 0;
    /**
     * Item label arrays for the four WheelViews, loaded from resources in initViewWithActivity; a
     * wheel's selected index is a position in its array.
     */
    String[] powerValues;
    private String[] torqueValues;
    String[] accelerationValues;
    String[] temperatureValues;
    String[] powerUnits;
    String[] torqueUnits;
    String[] accelerationUnits;
    String[] temperatureUnits;
    /**
     * Chooses the ring that drives the bottom number and the chart: 1 power wheel, 2 torque, 3
     * acceleration wheel, 4 temperature wheel. The start value 0, and any value outside 1..4,
     * leave tvWheelview unchanged and plot no history.
     */
    int selectedWheel = 0;
    /**
     * The 100 chart points, rebuilt in initViewWithActivity. updateChart only rewrites their y
     * values and hands the same list back to chartDataSet.
     */
    private ArrayList<Entry> chartEntries = new ArrayList<>();
    /**
     * Multiplier from the km-based CarData values to the display unit: 1.0 for km, 0.62 for miles.
     */
    private double unitScale = 1.0;
    private LineDataSet chartDataSet;
    /**
     * Built in initViewWithActivity and cancelled in onDestroyView together with the gauge
     * animators.
     */
    AnimatorSet speedAnimatorSet;

    @Override
    protected final void initView(View v) {
        //添加布局
        addContentView(R.layout.fragment_passion);
        // Binds every @BindView field to views under v; all later methods use these fields.
        unbinder = ButterKnife.bind(this, v);
        // Sets FLAG_FULLSCREEN on the host activity's window; onDestroyView clears it again.
        setFullScreen(true);
        // One font from the app assets is shared by the two speed fields and the bottom wheel
        // value.
        Typeface typeFace = Typeface.createFromAsset(MyApplicationLike.getInstance().getApplication().getAssets(), "text_car.otf");
        tvSpeedDecimals.setTypeface(typeFace);
        tvSpeedInteger.setTypeface(typeFace);
        tvWheelview.setTypeface(typeFace);
    }

    @Override
    protected final void initViewWithActivity(View v, FragmentActivity mActivity) {
        // A missing user or metric, or a metric that is neither KM nor MILE, leaves unitScale at
        // 1.0 and the speed unit text as the layout sets it.
        UserData userData = AppConstants.currentUser;
        if (null != userData && null != userData.getMetric()) {
            if (userData.getMetric() == AppConstants.Metric.KM) {
                unitScale = 1.0;
                tvSpeedUnit.setText("km/h");
            } else if (userData.getMetric() == AppConstants.Metric.MILE) {
                // Example: a speed of 100 is shown as 62.0 mi/h.
                unitScale = 0.62;
                tvSpeedUnit.setText("mi/h");
            }
        }
        // updateValues reads every value through this reference, and a null here turns
        // updateValues into a no-op.
        carData = MyApplicationLike.getInstance().getCarData();

        // Each array becomes one wheel's items; the wheel's selected index later picks both the
        // label and the CarData reading its ring shows.
        powerValues = getResources().getStringArray(R.array.power);
        torqueValues = getResources().getStringArray(R.array.torque);
        accelerationValues = getResources().getStringArray(R.array.acceleration);
        temperatureValues = getResources().getStringArray(R.array.temperature);

        powerUnits = getResources().getStringArray(R.array.power_unit);
        torqueUnits = getResources().getStringArray(R.array.torque_unit);
        accelerationUnits = getResources().getStringArray(R.array.acceleration_unit);
        temperatureUnits = getResources().getStringArray(R.array.temperature_unit);

        //设置外环统一监听器
        outerCircle1View.setListener(new PowerTemperatureListener(PassionFragment.this));
        outerCircle2View.setListener(new TorqueAccelerationListener(PassionFragment.this));

        //设置各个滚轮数据
        wheelviewPower.setItems(powerValues);
        // Each wheel is given its items, initialised and given its own listener object, in that
        // order.
        wheelviewPower.init();
        wheelviewPower.setListener(new EmptyCacheKeyA());

        wheelviewTorque.setItems(torqueValues);
        wheelviewTorque.init();
        wheelviewTorque.setListener(new EmptyCacheKeyB());

        wheelviewAcceleration.setItems(accelerationValues);
        wheelviewAcceleration.init();
        wheelviewAcceleration.setListener(new EmptyCacheKeyC());

        wheelviewTemperature.setItems(temperatureValues);
        wheelviewTemperature.init();
        wheelviewTemperature.setListener(new EmptyCacheKeyD());

        chart.setBackgroundColor(Color.TRANSPARENT);
        // Dragging, scaling and pinch zoom are enabled, with 0.9 drag friction; animateX plays a
        // 2500 ms reveal along the x axis.
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDrawGridBackground(true);
        chart.setDrawBorders(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        chart.setHighlightPerDragEnabled(true);
        //设置chart表格为空时显示的文本
        chart.setNoDataText("暂无数据");
        chart.animateX(2500);

        // Legend and all axes are hidden, so only the line itself is drawn.
        chart.getLegend().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        // Fixed x range 0..99 with every y at 0. updateChart only overwrites y values, so the
        // point count never changes and histories can be aligned to the right end.
        chartEntries = new ArrayList<>();
        for (int z = 0; z < 100; z++) {
            Entry entry = new Entry((float) z, 0.0f, null);
            chartEntries.add(entry);
        }

        chartDataSet = new LineDataSet(chartEntries, "DataSet 1");
        // The line is dashed (10 on, 5 off), has no value labels or circles, and its fill is
        // enabled but drawn fully transparent with alpha 0.
        chartDataSet.enableDashedLine(10f, 5f, 0f);
        chartDataSet.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        chartDataSet.setColor(Color.rgb(182, 150, 49));
        chartDataSet.setDrawValues(false);
        chartDataSet.setDrawCircles(false);
        chartDataSet.setLineWidth(2f);
        chartDataSet.setCircleRadius(3f);
        chartDataSet.setFillAlpha(0);
        chartDataSet.setDrawFilled(true);
        chartDataSet.setHighLightColor(Color.rgb(244, 117, 117));
        chartDataSet.setDrawCircleHole(false);
        // chart.getData() later returns this LineData, and updateChart notifies it after each
        // change.
        LineData chartData = new LineData(chartDataSet);
        chart.setData(chartData);

        //初始化动画工具,以及绑定监听
        speedAnimator = new ValueAnimator();
        speedAnimator.setDuration(DURATION_ANIM);
        speedAnimator.addUpdateListener(new InnerCircleUpdater(PassionFragment.this));
        averagePowerAnimator = new ValueAnimator();
        averagePowerAnimator.setDuration(DURATION_ANIM);
        averagePowerAnimator.addUpdateListener(new AveragePowerUpdater(PassionFragment.this));
        powerAnimator = new ValueAnimator();
        powerAnimator.setDuration(DURATION_ANIM);
        powerAnimator.addUpdateListener(new OuterCircle1ArcUpdater(PassionFragment.this));
        torqueAnimator = new ValueAnimator();
        torqueAnimator.setDuration(DURATION_ANIM);
        torqueAnimator.addUpdateListener(new OuterCircle2ArcUpdater(PassionFragment.this));
        // Power and torque drive the arc updaters of rings 1 and 2, while acceleration feeds the
        // ring 2 alpha updater and temperature feeds the ring 1 alpha updater.
        accelerationAnimator = new ValueAnimator();
        accelerationAnimator.setDuration(DURATION_ANIM);
        accelerationAnimator.addUpdateListener(new OuterCircle2AlphaUpdater(PassionFragment.this));
        temperatureAnimator = new ValueAnimator();
        temperatureAnimator.setDuration(DURATION_ANIM);
        temperatureAnimator.addUpdateListener(new OuterCircle1AlphaUpdater(PassionFragment.this));
        //实例化动画
        ObjectAnimator speedAnimatorX = ObjectAnimator.ofFloat(llayoutSpeed, "scaleX", 1f, 0.8f);
        ObjectAnimator speedAnimatorY = ObjectAnimator.ofFloat(llayoutSpeed, "scaleY", 1f, 0.8f);
        ObjectAnimator speedAnimatorTranstation = ObjectAnimator.ofFloat(llayoutSpeed, "translationY", 0f, -DisplayUtil.dpToPx(50f));
        ObjectAnimator unitAnimatorTranstation = ObjectAnimator.ofFloat(tvSpeedUnit, "translationY", 0f, -DisplayUtil.dpToPx(40f));
        speedAnimatorSet = new AnimatorSet();
        speedAnimatorSet.setDuration(300);
        speedAnimatorSet.playTogether(speedAnimatorTranstation, speedAnimatorX, speedAnimatorY, unitAnimatorTranstation);
        speedAnimatorSet.addListener(new ChartShowListener(PassionFragment.this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The window belongs to the activity, so without this the activity would stay full screen
        // after the fragment's view is gone.
        setFullScreen(false);
        // Every animator is cancelled so no pending update listener writes to views after they are
        // unbound.
        speedAnimator.cancel();
        averagePowerAnimator.cancel();
        powerAnimator.cancel();
        torqueAnimator.cancel();
        accelerationAnimator.cancel();
        temperatureAnimator.cancel();
        speedAnimatorSet.cancel();
    }

    public final void updateValues() {
        // Without car data nothing is refreshed, not even the clock or the chart.
        if (null != carData) {
            // Speed is scaled to the display unit and rounded half-up to one decimal. Example:
            // 12.345 becomes 12.3 and is shown as "12." and "3". Math.round below absorbs float
            // error, such as 2.9999 coming from (12.3 - 12) * 10.
            float displaySpeed = new BigDecimal(carData.getSpeed() * unitScale)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            int integer = (int) displaySpeed;
            tvSpeedInteger.setText(String.valueOf(integer) + ".");
            tvSpeedDecimals.setText(String.valueOf(Math.round((displaySpeed - integer) * 10)));
            //动态更新上方速度数字
            speedAnimator.setFloatValues(lastSpeed, (float) (carData.getLastSpeed()));
            speedAnimator.start();
            lastSpeed = (float) carData.getLastSpeed();
            //设置持续用电
            float averagePower = carData.getTemperature();
            if (averagePower < 0.0f) {
                averagePower = 0.0f;
            }
            if (averagePower > 200.0f) {
                averagePower = 200.0f;
            }
            averagePowerAnimator.setFloatValues(lastAveragePower, averagePower);
            averagePowerAnimator.start();
            lastAveragePower = averagePower;
            //设置中间时间
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            format.setTimeZone(TimeZone.getDefault());
            tvTime.setText(format.format(new Date()));
            //设置时长
            double seconds = carData.getMinVoltage();
            if (seconds < 60) {
                if (seconds < 10) {
                    tvDuration.setText("00'0" + String.valueOf((int) seconds) + "''");
                } else {
                    tvDuration.setText("00'" + String.valueOf((int) seconds) + "''");
                }
            } else {
                // The padding test uses the fractional remainder while the printed value is the
                // truncated integer remainder; for non-negative values both agree on whether it is
                // below 10.
                if (seconds % 60 < 10) {
                    tvDuration.setText((int) seconds / 60 + "'0" + (int) seconds % 60 + "''");
                } else {
                    tvDuration.setText((int) seconds / 60 + "'" + (int) seconds % 60 + "''");
                }
            }
            //设置里程&&码表
            if (unitScale == 1.0) {
                tvMileage.setText(carData.getPower() * unitScale + "km");
                tvViameter.setText((int) (carData.getDistance() * unitScale) + "km");
            } else {
                tvMileage.setText(carData.getPower() * unitScale + "mi");
                tvViameter.setText((int) (carData.getDistance() * unitScale) + "mi");
            }
            //设置各个外环数值&&头顶指针
            switch (wheelviewPower.getSelectedIndex()) {
                case 0: {
                    tvPower.setText(String.valueOf(carData.getYawRate()));
                    tvPowerMax.setText("max:" + carData.getAccelY());
                    powerAnimator.setFloatValues(lastPower, carData.getYawRate());
                    powerAnimator.start();
                    lastPower = carData.getYawRate();
                    break;
                }
                case 1: {
                    tvPower.setText(String.valueOf(carData.getPitch()));
                    tvPowerMax.setText("max:" + carData.getAccelZ());
                    powerAnimator.setFloatValues(lastPower, carData.getPitch());
                    powerAnimator.start();
                    lastPower = carData.getPitch();
                    break;
                }
                case 2: {
                    tvPower.setText(String.valueOf(carData.getRoll()));
                    tvPowerMax.setText("max:" + carData.getMagX());
                    powerAnimator.setFloatValues(lastPower, carData.getRoll());
                    powerAnimator.start();
                    lastPower = carData.getRoll();
                    break;
                }
                case 3: {
                    tvPower.setText(String.valueOf(carData.getPitchRate()));
                    tvPowerMax.setText("max:" + carData.getMagY());
                    powerAnimator.setFloatValues(lastPower, carData.getPitchRate());
                    powerAnimator.start();
                    lastPower = carData.getPitchRate();
                    break;
                }
                case 4: {
                    tvPower.setText(String.valueOf(carData.getRollRate()));
                    tvPowerMax.setText("max:" + carData.getMagZ());
                    powerAnimator.setFloatValues(lastPower, carData.getRollRate());
                    powerAnimator.start();
                    lastPower = carData.getRollRate();
                    break;
                }
            }

            // The torque ring has no wheel choice here and always shows getYawAngle, with getTiltX
            // as its max.
            tvTorque.setText(String.valueOf(carData.getYawAngle()));
            tvTorqueMax.setText("max:" + carData.getTiltX());
            torqueAnimator.setFloatValues(lastTorque, carData.getYawAngle());
            torqueAnimator.start();
            lastTorque = carData.getYawAngle();

            // Acceleration wheel index 0 or 1 picks the reading behind ring 2's alpha animation;
            // other indexes change nothing.
            switch (wheelviewAcceleration.getSelectedIndex()) {
                case 0: {
                    tvAcceleration.setText(String.valueOf(carData.getTiltZ()));
                    tvAccelerationMax.setText("max:" + carData.getTiltAngle());
                    accelerationAnimator.setFloatValues(lastAcceleration, carData.getTiltZ());
                    accelerationAnimator.start();
                    lastAcceleration = carData.getTiltZ();
                    break;
                }
                case 1: {
                    tvAcceleration.setText(String.valueOf(carData.getAccelX()));
                    tvAccelerationMax.setText("max:" + carData.getTiltY());
                    accelerationAnimator.setFloatValues(lastAcceleration, carData.getAccelX());
                    accelerationAnimator.start();
                    lastAcceleration = carData.getAccelX();
                    break;
                }
            }

            // Index 2 shows fixed zeros and animates the ring back to 0.
            switch (wheelviewTemperature.getSelectedIndex()) {
                case 0: {
                    tvTemperature.setText(String.valueOf(carData.getWarningCount()));
                    tvTemperatureMax.setText("max:" + carData.getMode());
                    temperatureAnimator.setFloatValues(lastTemperature, carData.getWarningCount());
                    temperatureAnimator.start();
                    lastTemperature = carData.getWarningCount();
                    break;
                }
                case 1: {
                    tvTemperature.setText(String.valueOf(carData.getVibration()));
                    tvTemperatureMax.setText("max:" + carData.getAmbientLight());
                    temperatureAnimator.setFloatValues(lastTemperature, carData.getVibration());
                    temperatureAnimator.start();
                    lastTemperature = carData.getVibration();
                    break;
                }
                case 2: {
                    tvTemperature.setText("0.0");
                    tvTemperatureMax.setText("max:0.0");
                    temperatureAnimator.setFloatValues(lastTemperature, 0.0f);
                    temperatureAnimator.start();
                    lastTemperature = 0.0f;
                    break;
                }
            }

            //根据滚轮选中值，底部数字也变化
            switch (selectedWheel) {
                case 1:
                    switch (wheelviewPower.getSelectedIndex()) {
                        case 0:
                            tvWheelview.setText(String.valueOf(carData.getYawRate()));
                            break;
                        case 1:
                            tvWheelview.setText(String.valueOf(carData.getPitch()));
                            break;
                        case 2:
                            tvWheelview.setText(String.valueOf(carData.getRoll()));
                            break;
                        case 3:
                            tvWheelview.setText(String.valueOf(carData.getPitchRate()));
                            break;
                        case 4:
                            tvWheelview.setText(String.valueOf(carData.getRollRate()));
                            break;
                    }
                    break;
                case 2:
                    tvWheelview.setText(String.valueOf(carData.getYawAngle()));
                    break;
                case 3:
                    switch (wheelviewAcceleration.getSelectedIndex()) {
                        case 0:
                            tvWheelview.setText(String.valueOf(carData.getTiltZ()));
                            break;
                        case 1:
                            tvWheelview.setText(String.valueOf(carData.getAccelX()));
                            break;
                    }
                    break;
                case 4:
                    switch (wheelviewTemperature.getSelectedIndex()) {
                        case 0:
                            tvWheelview.setText(String.valueOf(carData.getWarningCount()));
                            break;
                        case 1:
                            tvWheelview.setText(String.valueOf(carData.getVibration()));
                            break;
                        case 2:
                            tvWheelview.setText("0.0");
                            break;
                    }
                    break;
            }
            //更新折线
            updateChart();
        }
    }

    /**
     * 更新折线，在 updateValues 末尾调用
     */
    final void updateChart() {
        // All 100 points are reset to 0 first, so a shorter history leaves zeros on the left
        // instead of stale values from an earlier selection.
        for (Entry entry : chartEntries) {
            entry.setY(0.0f);
        }
        // Histories are right-aligned: with size n, value i goes to point 100 - n + i. Example: n
        // = 3 fills points 97, 98 and 99. A history must hold at most 100 values or the index goes
        // negative.
        switch (selectedWheel) {
            case 1:
                switch (wheelviewPower.getSelectedIndex()) {
                    case 0: {
                        LinkedList<Float> historyFuel = carData.getFuelHistory();
                        for (int index = 0; index < historyFuel.size(); index++) {
                            this.chartEntries.get(100 - historyFuel.size() + index).setY(historyFuel.get(index));
                        }
                        // setValues receives the same list; notifyDataChanged then invalidate make
                        // the chart recompute its ranges and redraw.
                        this.chartDataSet.setValues(this.chartEntries);
                        this.chart.getData().notifyDataChanged();
                        this.chart.invalidate();
                        break;
                    }
                    case 1: {
                        LinkedList<Float> historyPower = carData.getVoltageHistory();
                        for (int index = 0; index < historyPower.size(); index++) {
                            this.chartEntries.get(100 - historyPower.size() + index).setY(historyPower.get(index));
                        }
                        this.chartDataSet.setValues(this.chartEntries);
                        this.chart.getData().notifyDataChanged();
                        this.chart.invalidate();
                        break;
                    }
                    case 2: {
                        LinkedList<Float> historyTemperature = carData.getTempHistory();
                        for (int index = 0; index < historyTemperature.size(); index++) {
                            this.chartEntries.get(100 - historyTemperature.size() + index).setY(historyTemperature.get(index));
                        }
                        this.chartDataSet.setValues(this.chartEntries);
                        this.chart.getData().notifyDataChanged();
                        this.chart.invalidate();
                        break;
                    }
                    case 3: {
                        LinkedList<Float> historyCurrent = carData.getCurrentHistory();
                        for (int index = 0; index < historyCurrent.size(); index++) {
                            this.chartEntries.get(100 - historyCurrent.size() + index).setY(historyCurrent.get(index));
                        }
                        this.chartDataSet.setValues(this.chartEntries);
                        this.chart.getData().notifyDataChanged();
                        this.chart.invalidate();
                        break;
                    }
                    case 4: {
                        LinkedList<Float> historyPower = carData.getPowerHistory();
                        for (int index = 0; index < historyPower.size(); index++) {
                            this.chartEntries.get(100 - historyPower.size() + index).setY(historyPower.get(index));
                        }
                        this.chartDataSet.setValues(this.chartEntries);
                        this.chart.getData().notifyDataChanged();
                        this.chart.invalidate();
                        break;
                    }
                }
                break;
            case 2: {
                // The torque ring has no wheel choice, so selection 2 always plots
                // getRangeHistory.
                LinkedList<Float> historySpeed = carData.getRangeHistory();
                for (int index = 0; index < historySpeed.size(); index++) {
                    this.chartEntries.get(100 - historySpeed.size() + index).setY(historySpeed.get(index));
                }
                this.chartDataSet.setValues(this.chartEntries);
                this.chart.getData().notifyDataChanged();
                this.chart.invalidate();
                break;
            }
            case 3:
                switch (wheelviewAcceleration.getSelectedIndex()) {
                    case 0: {
                        LinkedList<Float> historyPressure = carData.getPressureHistory();
                        for (int index = 0; index < historyPressure.size(); index++) {
                            this.chartEntries.get(100 - historyPressure.size() + index).setY(historyPressure.get(index));
                        }
                        this.chartDataSet.setValues(this.chartEntries);
                        this.chart.getData().notifyDataChanged();
                        this.chart.invalidate();
                        break;
                    }
                    // Plots ratioIfReady for each power and current pair at the same index, so the
                    // current history must be at least as long as the power history.
                    case 1: {
                        LinkedList<Float> historyPower = carData.getPowerHistory();
                        LinkedList<Float> historyCurrent = carData.getCurrentHistory();
                        for (int index = 0; index < historyPower.size(); index++) {
                            this.chartEntries.get(100 - historyPower.size() + index)
                                    .setY(carData.ratioIfReady(historyPower.get(index), historyCurrent.get(index)));
                        }
                        this.chartDataSet.setValues(this.chartEntries);
                        this.chart.getData().notifyDataChanged();
                        this.chart.invalidate();
                        break;
                    }
                }
                break;
            case 4:
                switch (wheelviewTemperature.getSelectedIndex()) {
                    case 0: {
                        LinkedList<Float> historyHumidity = carData.getHumidityHistory();
                        for (int index = 0; index < historyHumidity.size(); index++) {
                            this.chartEntries.get(100 - historyHumidity.size() + index).setY(historyHumidity.get(index));
                        }
                        this.chartDataSet.setValues(this.chartEntries);
                        this.chart.getData().notifyDataChanged();
                        this.chart.invalidate();
                        break;
                    }
                    case 1: {
                        LinkedList<Float> historyAltitude = carData.getAltitudeHistory();
                        for (int index = 0; index < historyAltitude.size(); index++) {
                            this.chartEntries.get(100 - historyAltitude.size() + index).setY(historyAltitude.get(index));
                        }
                        this.chartDataSet.setValues(this.chartEntries);
                        this.chart.getData().notifyDataChanged();
                        this.chart.invalidate();
                        break;
                    }
                    // Temperature index 2 has no history, so the chart shows the all-zero line.
                    case 2: {
                        this.chartDataSet.setValues(this.chartEntries);
                        this.chart.getData().notifyDataChanged();
                        this.chart.invalidate();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Toggles only FLAG_FULLSCREEN on the activity window and leaves the other flags as they were;
     * getActivity must be non-null, so it needs an attached activity.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(params);
        } else {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(params);
        }
    }
}
