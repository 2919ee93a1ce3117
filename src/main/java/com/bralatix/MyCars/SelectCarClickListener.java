/*
 * The selection stored here is the list entry itself, which is what the identity checks in the
 * delete paths compare against.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 选择车辆监听器
 * 设置AppLike对象的CarData对象，然后执行finish方法，实现返回
 */
final class SelectCarClickListener implements View.OnClickListener {

	private CarManagerActivity.CarListAdapter adapter;
	private int position;
	
	SelectCarClickListener(CarManagerActivity.CarListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		adapter.activity.appLike.setCarData(adapter.activity.carDataList.get(position));
		adapter.activity.finish();
	}
}
