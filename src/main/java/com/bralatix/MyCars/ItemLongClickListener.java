/*
 * A long press on a car row toggles its slide-out button panel: a hidden panel slides in and a
 * visible one slides out. It uses the activity's slideButtonFrameWidth and the action recorder
 * list's slide helpers.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.MyCars.ActionRecorder.ActionRecorderListviewActivity;

final class ItemLongClickListener implements View.OnLongClickListener {

	private CarManagerActivity.CarListAdapter adapter;

	ItemLongClickListener(CarManagerActivity.CarListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View view) {
		CarManagerActivity.CarListAdapter.ViewHolder holder = (CarManagerActivity.CarListAdapter.ViewHolder) view.getTag();
		
		if (holder.slideLayout.getVisibility() == View.GONE) {
			ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideIn(holder.slideLayout, adapter.activity.slideButtonFrameWidth, 0);
		}
		else {
			ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideOut(holder.slideLayout, adapter.activity.slideButtonFrameWidth, 0);
		}
		
		// Returning true consumes the long press, so no ordinary click is delivered for it.
		return true;
	}
}
