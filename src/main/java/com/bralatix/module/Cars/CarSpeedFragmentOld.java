/*
 * Dashboard fragment showing the current car's speed, mileage and battery level, with a needle
 * image rotated to match the battery percent. Each onStart reads the application's current car and
 * scales speed and distance by a factor taken from the user's metric setting. It then fills the
 * text views and animates the needle from the last percent to the new one. For model names 140 and
 * 141 it shows a remaining-range estimate derived from the battery percent and spins an indicator
 * while the car is connected. onDestroyView resets the needle and animator state, so a recreated
 * view starts from zero.
 */
package com.bralatix.module.Cars;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CarManagerActivity;
import com.bralatix.Widget.FullyGridLayoutManager;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;

public class CarSpeedFragmentOld extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_carType)
    CarTypeView mCarTypeView;
    @BindView(R.id.tv_car_name)
    TextView mCarNameTv;
    @BindView(R.id.iv_speed_battery)
    ImageView mSpeedBatteryIv;
    @BindView(R.id.iv_mileage_bg)
    ImageView mMileageBgIv;
    @BindView(R.id.iv_mileage_line)
    ImageView mMileageLineIv;
    @BindView(R.id.tv_mileage)
    TextView mMileageTv;
    @BindView(R.id.iv_mileage)
    ImageView mMileageIv;
    @BindView(R.id.tv_mileage_unit)
    TextView mMileageUnitTv;
    @BindView(R.id.iv_add)
    ImageView mAddIv;
    @BindView(R.id.iv_speed_bg)
    ImageView mSpeedBgIv;
    @BindView(R.id.tv_speed_unit)
    TextView mSpeedUnitTv;
    @BindView(R.id.iv_battery_line)
    ImageView mBatteryLineIv;
    @BindView(R.id.tv_speed)
    TextView mSpeedTv;
    @BindView(R.id.iv_battery)
    ImageView mBatteryIv;
    @BindView(R.id.tv_battery)
    TextView mBatteryTv;
    @BindView(R.id.iv_fun_state)
    ImageView mIvFunState;
    @BindView(R.id.tv_mileage_description)
    TextView mMileageDescriptionTv;
    @BindView(R.id.tv_fun_state)
    TextView mTvFunState;
    private Unbinder unbinder;
    /**
     * Start angle of the next needle rotation in percent; 0 is the rest position.
     */
    private int lastBatteryPercent = 0;
    /**
     * Multiplier for speed and distance: 1 for KM, 0.62 for MILE, and it stays 1 when there is no
     * user or no metric.
     */
    private double speedFactor = 1.0;
    private boolean started = false;
    /**
     * True while rotateAnimator is not running, so start and cancel are each called only once per
     * change of connection state.
     */
    private boolean animationIdle = true;
    private CarSpeedAdapter speedAdapter;
    private ObjectAnimator rotateAnimator;
    private CarData carData;
    /**
     * Full-charge ranges for model names 141 and 140, where the shown mileage is status ×
     * speedFactor × limit × 0.01. For example, model 140 at 50% gives 35.0 in KM and 21.7 in MILE.
     */
    private static double speedLimit141 = 100;
    private static double speedLimit140 = 70;

    @OnClick({R.id.iv_add})
    public void onClick() {
        getActivity().startActivity(new Intent(getActivity(), CarManagerActivity.class));
    }

    @Override
    protected final void initView(View view) {
        // The layout is added before binding so the annotated views can be found.
        addContentView(R.layout.fragment_car_speed_old);
        ButterKnife.bind(this, view);
    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {
        Application application = MyApplicationLike.getInstance().getApplication();
        Typeface typeface = Typeface.createFromAsset(application.getAssets(), "fonts/numfont.otf");

        mMileageTv.setTypeface(typeface);
        mSpeedTv.setTypeface(typeface);

        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 3));
        speedAdapter = new CarSpeedAdapter(activity);
        mRecyclerView.setAdapter(speedAdapter);

        // Full turn per second, repeated without end, with a linear interpolator so the spin speed
        // stays constant.
        rotateAnimator = ObjectAnimator.ofFloat(mIvFunState, "rotation", 0f, 359.5f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());

        UserData userData = AppConstants.currentUser;
        // Sets both the factor and the unit labels; with no metric the layout's own labels and a
        // factor of 1 remain.
        if (null != userData && null != userData.getMetric()) {
            if (userData.getMetric() == AppConstants.Metric.KM) {
                speedFactor = 1;

                mSpeedUnitTv.setText("km/h");
                mMileageUnitTv.setText("km");
            } else if (userData.getMetric() == AppConstants.Metric.MILE) {
                speedFactor = 0.62;

                mSpeedUnitTv.setText("mph");
                mMileageUnitTv.setText("mile");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Values are shown from the first start onward.
        started = true;
        if (started) {
            // Runs if either a car was seen before or the application has one. carData is then
            // overwritten and may become null, which the next check guards against, though
            // updateButtonTypes still receives it.
            if (null != carData || null != MyApplicationLike.getInstance().getCarData()) {
                carData = MyApplicationLike.getInstance().getCarData();
                speedAdapter.updateButtonTypes(carData);

                if (null != carData) {
                    if ("140".equals(carData.getModelName()) || "141".equals(carData.getModelName())) {
                        if (null != getActivity()) {
                            mMileageDescriptionTv.setText(getActivity().getString(R.string.mileage_remain));
                            mTvFunState.setVisibility(View.VISIBLE);
                            mIvFunState.setVisibility(View.VISIBLE);

                            if ("140".equals(carData.getModelName())) {
                                // Rounded half-up to one decimal, then shown through float, so
                                // 35.0 prints as "35.0".
                                mMileageTv.setText(String.valueOf(new BigDecimal(carData.getStatus() * speedFactor * speedLimit140 * 0.01).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                            } else if ("141".equals(carData.getModelName())) {
                                mMileageTv.setText(String.valueOf(new BigDecimal(carData.getStatus() * speedFactor * speedLimit141 * 0.01).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                            }

                            // Starts the spinner on the first start seen while connected and
                            // cancels it on the first start seen while disconnected, with the idle
                            // flag keeping repeats from restarting it.
                            if (carData.isConnected() && animationIdle) {
                                animationIdle = false;
                                rotateAnimator.start();
                            } else if (!carData.isConnected() && !animationIdle) {
                                animationIdle = true;
                                rotateAnimator.cancel();
                            }
                        }
                    } else {
                        if (null != getActivity()) {
                            mMileageDescriptionTv.setText(getActivity().getString(R.string.mycar_main_last_viameter));

                            mTvFunState.setVisibility(View.GONE);
                            mIvFunState.setVisibility(View.GONE);

                            // For other models the shown mileage is power scaled to the unit; for
                            // example, a power of 20 in MILE gives 12.4.
                            mMileageTv.setText(String.valueOf(new BigDecimal(carData.getPower() * speedFactor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                        }
                    }

                    // For example, a speed of 25 in MILE is 15.5 after half-up rounding to one
                    // decimal.
                    mSpeedTv.setText(String.valueOf(new BigDecimal(carData.getSpeed() * speedFactor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                    // The battery text shows the raw status with no unit conversion.
                    mBatteryTv.setText(carData.getStatus() + "%");
                    mBatteryIv.setVisibility(View.VISIBLE);

                    mCarTypeView.setText(carData.getTag());
                    mCarNameTv.setText(carData.getSku());

                    speedAdapter.notifyDataSetChanged();

                    //indicator
                    if (carData.getStatus() >= 0 && lastBatteryPercent != carData.getStatus()) {
                        // Turns the needle counter-clockwise about its centre by 180 × percent /
                        // 100 degrees in integer math, so 40% to 75% rotates from -72° to -135°,
                        // and 33% truncates to -59°. It runs only for a non-negative status that
                        // differs from the last one.
                        RotateAnimation rotate = new RotateAnimation(
                                -180 * lastBatteryPercent / 100,
                                -180 * carData.getStatus() / 100,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(1000);
                        // Keeps the needle at its end angle; without this it would snap back when
                        // the animation ends.
                        rotate.setFillAfter(true);
                        mSpeedBatteryIv.startAnimation(rotate);
                        // The next rotation starts from this percent.
                        lastBatteryPercent = carData.getStatus();
                    }


                }
            }
        } else {
            started = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the spinner and resets the needle state so a recreated view animates from zero and
        // starts the spinner again.
        rotateAnimator.cancel();
        animationIdle = true;
        lastBatteryPercent = 0;

        unbinder.unbind();
    }
}
