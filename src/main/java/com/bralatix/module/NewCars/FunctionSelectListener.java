/*
 * Forwards a function chosen in the selection adapter, by position, to the battery fragment's
 * function sender.
 */
package com.bralatix.module.NewCars;

import com.bralatix.module.NewCars.Adapter.FunctionSelectAdapter;

/**
 * 功能扩展点击监听
 */
final class FunctionSelectListener implements FunctionSelectAdapter.OnFunctionSelectListener {

    private CarSpeedFragment fragment;

    FunctionSelectListener(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFunctionSelected(int position) {
        // The position is passed on unchanged; the sender alone interprets it.
        fragment.batteryFragment.functionSender.selectFunction(position);
    }
}
