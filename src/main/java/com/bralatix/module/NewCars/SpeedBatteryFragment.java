/*
 * Shows the car's battery level together with either remaining mileage or an instant power figure.
 * Clicking the battery bar, the battery panel or the description text switches between the two.
 * updateDisplay caches the car data, factor and power profile, so toggleDisplayMode can redraw
 * with them. It then fills the percentage and the small bar, and animates the large bar and sets
 * the big number for the current mode. Views exist only between onCreateView and onDestroyView, so
 * updateDisplay must be called within that span.
 */
package com.bralatix.module.NewCars;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.module.NewCars.Adapter.FunctionListAdapter;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;

public class SpeedBatteryFragment extends Fragment {
    @BindView(R.id.tv_car_speed_remain_mileage_count)
    public TextView mTvCarSpeedRemainMileageCount;
    @BindView(R.id.tv_car_speed_remain_mileage_unit)
    public TextView mTvCarSpeedRemainMileageUnit;
    @BindView(R.id.ll_battery)
    public LinearLayout mLlBattery;
    @BindView(R.id.ll_2)
    public LinearLayout mLl2;
    @BindView(R.id.tv_car_battery_number)
    public TextView mTvCarBatteryNumber;
    @BindView(R.id.pb_car_battery_small)
    public ProgressBar mPbCarBatterySmall;
    @BindView(R.id.pb_car_battery)
    public ProgressBar mPbCarBattery;
    @BindView(R.id.gv_function_list)
    GridView mGvFunctionList;
    @BindView(R.id.rl_battery_info)
    RelativeLayout mRlBatteryInfo;
    @BindView(R.id.tv_car_mileage_description)
    public TextView mTvCarMileageDescription;
    @BindView(R.id.rl_power)
    RelativeLayout mRlPower;
    @BindView(R.id.tv_power_unit)
    TextView mTvPowerUnit;
    private View rootView;
    private Unbinder unbinder;
    private Typeface typeface;
    public FunctionListAdapter functionAdapter;
    /**
     * Starts false, so the fragment opens in battery mode.
     */
    private boolean showingPower;               // 当前是否处于瞬时功率模式
    private CarData carData;                    // 缓存车辆数据
    private double efficiencyFactor;            // 油耗系数（用于电量/能效计算）
    private CarPowerProfile powerProfile;       // 车辆功率配置
    private ValueAnimator animator;             // 进度动画
    /**
     * The bar position, in progress units, that the last animation aimed at; animateSpeedTo
     * measures each new delta from it.
     */
    double lastAnimatedValue;                   // 上次动画结束位置
    FunctionListAdapter.OnActionListener itemListener;
    public float unitScale;

    /**
     * Implementers get an empty onAction by default and supply the three onItemSelected callbacks.
     */
    public interface ItemListener extends FunctionListAdapter.OnActionListener {
        void onItemSelected(int position);

        void onItemSelected2(CarData carData, CarPowerProfile profile, double speedScale);

        void onItemSelected3(byte mode, boolean fromUser);

        default void onAction() {
        }
    }

    public final void setItemListener(FunctionListAdapter.OnActionListener listener) {
        itemListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_speed_battery, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        MyApplicationLike appContext = MyApplicationLike.getInstance();
        typeface = Typeface.createFromAsset(appContext.getApplication().getAssets(), "text_car.otf");
        mTvCarSpeedRemainMileageCount.setTypeface(typeface);
        mTvCarSpeedRemainMileageUnit.setTypeface(typeface);
        mTvCarMileageDescription.setTypeface(typeface);

        functionAdapter = new FunctionListAdapter(getActivity());
        mGvFunctionList.setAdapter(functionAdapter);
        functionAdapter.listener = new SpeedBatteryFunctionListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.pb_car_battery, R.id.rl_battery_info, R.id.tv_car_mileage_description})
    public void onViewClicked(View view) {
        // All three ids do the same toggle; other ids are ignored.
        switch (view.getId()) {
            case R.id.tv_car_mileage_description:
                toggleDisplayMode();
                break;
            case R.id.pb_car_battery:
                toggleDisplayMode();
                break;
            case R.id.rl_battery_info:
                toggleDisplayMode();
                break;
        }
    }

    // 切换显示模式：瞬时功率 / 车况电量
    private void toggleDisplayMode() {
        // Battery mode uses a bar maximum of 100 and power mode 1000, matching the ranges
        // animateSpeedTo produces for each mode.
        if (showingPower) {
            showingPower = false;
            mLlBattery.setVisibility(View.VISIBLE);
            mRlPower.setVisibility(View.GONE);
            mTvPowerUnit.setVisibility(View.GONE);
            mTvCarMileageDescription.setText(R.string.mileage_remain);
            mTvCarSpeedRemainMileageUnit.setText("km");
            mPbCarBattery.setMax(100);
        } else {
            showingPower = true;
            mLlBattery.setVisibility(View.GONE);
            mRlPower.setVisibility(View.VISIBLE);
            mTvPowerUnit.setVisibility(View.VISIBLE);
            mTvCarMileageDescription.setText(R.string.instant_power);
            mTvCarSpeedRemainMileageUnit.setText("W·h/km");
            mPbCarBattery.setMax(1000);
        }
        // Once updateDisplay has supplied values, redraws straight away with the cached ones,
        // animated; before that only the labels change.
        if (carData != null && powerProfile != null) {
            updateDisplay(carData, efficiencyFactor, powerProfile, true);
        }
    }

    /**
     * 更新显示内容
     *
     * @param data        车辆数据
     * @param perGuil     油耗系数
     * @param powerProfile 车辆功率配置
     * @param animate     是否播放动画
     */
    public final void updateDisplay(CarData data, double perGuil, CarPowerProfile powerProfile, boolean animate) {
        carData = data;
        functionAdapter.setCarData(this.carData);
        efficiencyFactor = perGuil;
        this.powerProfile = powerProfile;
        double powerValue = 0;
        // 更新电量百分比文字
        mTvCarBatteryNumber.setText(data.getStatus() + "%");
        mPbCarBatterySmall.setProgress(data.getStatus());
        if (showingPower) {
            // 瞬时功率模式：如果车辆在行驶中，计算当前功率；否则(停车)为0
            if (data.getLastSpeed() > 5 && data.getSpeed() != 0) {
                powerValue = data.getLastSpeed() / (data.getSpeed() * perGuil);
            }
            // Clamps to 0..100, which animateSpeedTo scales to the bar's 0..1000. A perGuil of 0
            // gives infinity above, which clamps to 100.
            powerValue = powerValue > 100 ? 100 : (powerValue < 0 ? 0 : powerValue);
            animateSpeedTo(powerValue);
        } else {
            if (animate) {
                // Resetting the base makes the bar grow from 0. Status 80 becomes 8.0 here, then
                // 80 in animateSpeedTo, giving a delta of 80.
                lastAnimatedValue = 0.0;
                animateSpeedTo(data.getStatus() * 0.10d);
            } else {
                // Sets the bar without touching lastAnimatedValue, so the next animated move still
                // measures from the old base.
                mPbCarBattery.setProgress(data.getStatus());
            }
        }

        // 更新数字：瞬时功率或剩余里程
        if (showingPower) {
            // Rounds half up to one decimal through BigDecimal and prints the float, so 29.96
            // becomes "30.0".
            mTvCarSpeedRemainMileageCount.setText("" + new BigDecimal(powerValue).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        } else {
            // Needs a non-null powerProfile. For example, status 50, perGuil 2 and powerFactor 40
            // give 50 * 2 * 40 * 0.01 = 40.0.
            mTvCarSpeedRemainMileageCount.setText("" + new BigDecimal(data.getStatus() * perGuil * powerProfile.powerFactor * 0.01d).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        }
    }

    /**
     * 平滑动画到目标速度/功率位置
     */
    private void animateSpeedTo(double value) {
        // Scales the value by 10 into progress units. The animator runs from 0 to delta over 250
        // ms at a constant rate, and the listener receives delta.
        double valueRatio = value * 10;
        float delta = (float) (valueRatio - lastAnimatedValue);
        animator = ValueAnimator.ofFloat(0, delta);
        animator.setDuration(250L);
        animator.setInterpolator(new LinearInterpolator());
        // Updated before the animation plays, so a call that arrives mid-animation measures from
        // this target, not from where the bar currently is.
        lastAnimatedValue = valueRatio;
        animator.addUpdateListener(new BatteryProgressUpdateListener(this, delta));
        animator.start();
    }


}
