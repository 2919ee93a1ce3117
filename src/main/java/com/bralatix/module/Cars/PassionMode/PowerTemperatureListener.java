/*
 * Handles taps, long presses and drags on a two-sided ring for power (left) and temperature
 * (right), keeping the fragment's shared selectedWheel code in step with the ring. Selecting a
 * side clears outerCircle2View's selection. If nothing was selected, it also plays
 * speedAnimatorSet forward. It then writes the current reading and unit into the shared labels and
 * redraws the chart. Deselecting reverses the animation and hides the chart and labels. Long
 * press, drag and release forward touch events to that side's WheelView, whose index picks the
 * units, values and titles.
 */
package com.bralatix.module.Cars.PassionMode;

import android.view.MotionEvent;
import android.view.View;

import com.bralatix.util.ToastUtil;

/**
 * 功率、温度监听器
 */
final class PowerTemperatureListener implements OuterCircle1View.OuterCircleListener {
    private PassionFragment fragment;

    PowerTemperatureListener(PassionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeftSelected() {
        // A tap that ToastUtil reports as too rapid is dropped before any state changes, which
        // keeps the selection code and the animation in step.
        if (ToastUtil.isRapidClickShort()) {
            return;
        }
        fragment.outerCircle2View.clearSelection();
        // This check runs before selectedWheel is reassigned. The speed animation plays forward
        // only when leaving the no-selection state 0, so moving from torque (2) straight to power
        // leaves it where it is.
        if (fragment.selectedWheel == 0) {
            fragment.speedAnimatorSet.cancel();
            fragment.speedAnimatorSet.start();
        }
        // The wheel's selected index picks both the unit and the reading, so powerUnits needs an
        // entry for every index the wheel can return.
        fragment.tvWheelviewUnit.setText(fragment.powerUnits[fragment.wheelviewPower.getSelectedIndex()]);
        // Indexes 0 to 4 each map to one carData power getter. Any other index leaves the label
        // text as it was.
        switch (fragment.wheelviewPower.getSelectedIndex()) {
            case 0:
                fragment.tvWheelview.setText(String.valueOf(fragment.carData.getFirstPowerValue()));
                break;
            case 1:
                fragment.tvWheelview.setText(String.valueOf(fragment.carData.getSecondPowerValue()));
                break;
            case 2:
                fragment.tvWheelview.setText(String.valueOf(fragment.carData.getThirdPowerValue()));
                break;
            case 3:
                fragment.tvWheelview.setText(String.valueOf(fragment.carData.getFourthPowerValue()));
                break;
            case 4:
                fragment.tvWheelview.setText(String.valueOf(fragment.carData.getFifthPowerValue()));
                break;
            default:
                break;
        }
        // The codes used across the ring listeners are 0 none, 1 power, 2 torque, 3 acceleration
        // and 4 temperature. The code is set before updateChart is called.
        fragment.selectedWheel = 1;
        fragment.updateChart();
    }

    @Override
    public final void onLeftDeselected() {
        if (ToastUtil.isRapidClickShort()) {
            return;
        }
        // The animation reverses only when a side was selected, so a repeated deselect with the
        // code already 0 does not replay the reversal.
        if (fragment.selectedWheel != 0) {
            fragment.speedAnimatorSet.cancel();
            fragment.speedAnimatorSet.reverse();
        }
        fragment.selectedWheel = 0;
        fragment.chart.setVisibility(View.GONE);
        fragment.tvWheelview.setVisibility(View.GONE);
        fragment.tvWheelviewUnit.setVisibility(View.GONE);
    }

    @Override
    public final void onRightSelected() {
        if (ToastUtil.isRapidClickShort()) {
            return;
        }
        fragment.outerCircle2View.clearSelection();
        if (fragment.selectedWheel == 0) {
            fragment.speedAnimatorSet.cancel();
            fragment.speedAnimatorSet.start();
        }
        // Temperature has three cases, and index 2 shows the fixed text 0.0 rather than a carData
        // reading.
        fragment.tvWheelviewUnit.setText(fragment.temperatureUnits[fragment.wheelviewTemperature.getSelectedIndex()]);
        switch (fragment.wheelviewTemperature.getSelectedIndex()) {
            case 0:
                fragment.tvWheelview.setText(String.valueOf(fragment.carData.getFirstTemperatureValue()));
                break;
            case 1:
                fragment.tvWheelview.setText(String.valueOf(fragment.carData.getSecondTemperatureValue()));
                break;
            case 2:
                fragment.tvWheelview.setText("0.0");
                break;
        }
        fragment.selectedWheel = 4;
        fragment.updateChart();
    }

    @Override
    public final void onRightDeselected() {
        if (ToastUtil.isRapidClickShort()) {
            return;
        }
        if (fragment.selectedWheel != 0) {
            fragment.speedAnimatorSet.cancel();
            fragment.speedAnimatorSet.reverse();
        }
        fragment.selectedWheel = 0;
        fragment.chart.setVisibility(View.GONE);
        fragment.tvWheelview.setVisibility(View.GONE);
        fragment.tvWheelviewUnit.setVisibility(View.GONE);
    }

    /**
     * Hides the power summary and shows its wheel, then passes the long-press event on so the
     * wheel sees the gesture from its start.
     */
    @Override
    public final void onLeftLongPress(MotionEvent event) {
        fragment.llayoutPower.setVisibility(View.GONE);
        fragment.wheelviewPower.setVisibility(View.VISIBLE);
        fragment.wheelviewPower.onTouchEvent(event);
    }

    @Override
    public final void onLeftRelease(MotionEvent event) {
        // The title is set from the wheel's index before the wheel is hidden. The release event is
        // still forwarded so the wheel can finish its gesture.
        fragment.tvPowerTitle.setText(fragment.powerValues[fragment.wheelviewPower.getSelectedIndex()]);
        fragment.llayoutPower.setVisibility(View.VISIBLE);
        fragment.wheelviewPower.setVisibility(View.GONE);
        fragment.wheelviewPower.onTouchEvent(event);
    }

    @Override
    public final void onLeftDrag(MotionEvent event) {
        fragment.wheelviewPower.onTouchEvent(event);
    }

    @Override
    public final void onRightLongPress(MotionEvent event) {
        fragment.llayoutTemperature.setVisibility(View.GONE);
        fragment.wheelviewTemperature.setVisibility(View.VISIBLE);
        fragment.wheelviewTemperature.onTouchEvent(event);
    }

    @Override
    public final void onRightRelease(MotionEvent event) {
        fragment.tvTemperatureTitle.setText(fragment.temperatureValues[fragment.wheelviewTemperature.getSelectedIndex()]);
        fragment.llayoutTemperature.setVisibility(View.VISIBLE);
        fragment.wheelviewTemperature.setVisibility(View.GONE);
        fragment.wheelviewTemperature.onTouchEvent(event);
    }

    @Override
    public final void onRightDrag(MotionEvent event) {
        fragment.wheelviewTemperature.onTouchEvent(event);
    }
}
