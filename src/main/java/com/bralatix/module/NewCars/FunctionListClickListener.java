/*
 * Toggles the function panel when a function-list item is clicked. It opens the panel and begins
 * selection, or closes it and ends selection.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import com.bralatix.module.NewCars.Adapter.FunctionListAdapter;
import com.bralatix.util.ToastUtil;

/**
 * 功能扩展列表项点击监听
 */
final class FunctionListClickListener implements FunctionListAdapter.OnActionListener {

    private CarSpeedFragment fragment;

    FunctionListClickListener(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        //防止快速重复点击
        if (!ToastUtil.isRapidClickShort()){

            // Only GONE counts as closed. A VISIBLE or INVISIBLE panel takes the hide path.
            if (fragment.recyclerViewFunction.getVisibility() == View.GONE) {
                CarSpeedFragment.showFunctionPanel(fragment);
                fragment.batteryFragment.functionAdapter.beginSelection();
            } else {
                CarSpeedFragment.hideFunctionPanel(fragment);//收起二级菜单
                fragment.batteryFragment.functionAdapter.endSelection();
            }
        }
    }
}
