/*
 * Handles a ring with torque on the left and acceleration on the right, in the same way as the
 * power and temperature listener. It shares the fragment's selectedWheel code, speed animation,
 * value labels and chart. Selecting a side clears outerCircle1View's selection, sets code 2 or 3
 * and refreshes the chart. Deselecting resets the code to 0 and hides the chart and labels. Long
 * press, drag and release route touch events to the torque or acceleration WheelView.
 */
package com.bralatix.module.Cars.PassionMode;

import android.view.MotionEvent;
import android.view.View;

import com.bralatix.util.ToastUtil;

/**
 * 扭矩、加速度监听器
 */
final class TorqueAccelerationListener implements OuterCircle1View.OuterCircleListener {
    private PassionFragment fragment;

    TorqueAccelerationListener(PassionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeftSelected() {
        if (ToastUtil.isRapidClickShort()) {
            return;
        }
        // This clears outerCircle1View's selection, where the power and temperature listener
        // clears outerCircle2View's.
        fragment.outerCircle1View.clearSelection();
        if (fragment.selectedWheel == 0) {
            fragment.speedAnimatorSet.cancel();
            fragment.speedAnimatorSet.start();
        }
        fragment.tvWheelviewUnit.setText(fragment.torqueUnits[fragment.wheelviewTorque.getSelectedIndex()]);
        // Torque shows a single carData reading whatever the wheel index is; only the unit text
        // follows the wheel selection.
        fragment.tvWheelview.setText(String.valueOf(fragment.carData.getTorqueValue()));
        fragment.selectedWheel = 2;
        fragment.updateChart();
    }

    @Override
    public final void onLeftDeselected() {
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

    @Override
    public final void onRightSelected() {
        if (ToastUtil.isRapidClickShort()) {
            return;
        }
        fragment.outerCircle1View.clearSelection();
        if (fragment.selectedWheel == 0) {
            fragment.speedAnimatorSet.cancel();
            fragment.speedAnimatorSet.start();
        }
        fragment.tvWheelviewUnit.setText(fragment.accelerationUnits[fragment.wheelviewAcceleration.getSelectedIndex()]);
        // Only indexes 0 and 1 set a reading. For any other index the label keeps its previous
        // text, while the unit still changes.
        switch (fragment.wheelviewAcceleration.getSelectedIndex()) {
            case 0:
                fragment.tvWheelview.setText(String.valueOf(fragment.carData.getFirstAccelerationValue()));
                break;
            case 1:
                fragment.tvWheelview.setText(String.valueOf(fragment.carData.getSecondAccelerationValue()));
                break;
        }
        fragment.selectedWheel = 3;
        fragment.updateChart();
    }

    @Override
    public final void onRightDeselected() {
        if (ToastUtil.isRapidClickShort()) {
            return;
        }
        // This is the same guard as the other deselect paths. The animation reverses only once per
        // selection, since the code is set to 0 right after.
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
     * Swaps the torque summary for its wheel and forwards the long-press event so the wheel starts
     * tracking the touch.
     */
    @Override
    public final void onLeftLongPress(MotionEvent event) {
        fragment.llayoutTorque.setVisibility(View.GONE);
        fragment.wheelviewTorque.setVisibility(View.VISIBLE);
        fragment.wheelviewTorque.onTouchEvent(event);
    }

    @Override
    public final void onLeftRelease(MotionEvent event) {
        fragment.llayoutTorque.setVisibility(View.VISIBLE);
        fragment.wheelviewTorque.setVisibility(View.GONE);
        fragment.wheelviewTorque.onTouchEvent(event);
    }

    @Override
    public final void onLeftDrag(MotionEvent event) {
        fragment.wheelviewTorque.onTouchEvent(event);
    }

    @Override
    public final void onRightLongPress(MotionEvent event) {
        fragment.llayoutAcceleration.setVisibility(View.GONE);
        fragment.wheelviewAcceleration.setVisibility(View.VISIBLE);
        fragment.wheelviewAcceleration.onTouchEvent(event);
    }

    @Override
    public final void onRightRelease(MotionEvent event) {
        // The acceleration label chosen on the wheel is copied into the title before the wheel is
        // hidden, so accelerationValues must cover every index the wheel returns.
        fragment.tvAccelerationTitle.setText(fragment.accelerationValues[fragment.wheelviewAcceleration.getSelectedIndex()]);
        fragment.llayoutAcceleration.setVisibility(View.VISIBLE);
        fragment.wheelviewAcceleration.setVisibility(View.GONE);
        fragment.wheelviewAcceleration.onTouchEvent(event);
    }

    @Override
    public final void onRightDrag(MotionEvent event) {
        fragment.wheelviewAcceleration.onTouchEvent(event);
    }
}
