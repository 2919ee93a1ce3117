/*
 * Deletes the car at one list position. Cars without a carId are removed from the local store and
 * the list right here; others are deleted on the server through CarManagerActivity.deleteCar.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.DBManager.CarDataStore;

final class DeleteCarClickListener implements View.OnClickListener {

	private CarManagerActivity.CarListAdapter adapter;
	private int position;
	
	DeleteCarClickListener(CarManagerActivity.CarListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		
		// The flag is set first so the next server list replaces the on-screen list.
		CarManagerActivity.setUpdateMainFlag(adapter.activity);
		
		if (adapter.activity.carDataList.get(position).getCarId() == null) {
			CarDataStore.getInstance(adapter.activity).deleteCar(adapter.activity.carDataList.get(position).getCarName());
			
			// This identity check must run before remove(position), because afterwards the
			// position points at another car. A match also clears the selection and drops the
			// Bluetooth link.
			if (adapter.activity.appLike.getCarData() == adapter.activity.carDataList.get(position)) {
				adapter.activity.appLike.setCarData(null);
				
				adapter.activity.carManager.setDeviceAddress((String)null);
				adapter.activity.carManager.disconnect();
				adapter.activity.carManager.close();
			}
			
			adapter.activity.carDataList.remove(position);
			adapter.activity.carListAdapter = null;
        	adapter.activity.carListAdapter = adapter.activity.new CarListAdapter();
        	adapter.activity.listView.setAdapter(adapter.activity.carListAdapter);
        	adapter.activity.loadHandler.sendEmptyMessage(0);
		}
		else {
			CarManagerActivity.deleteCar(adapter.activity, adapter.activity.carDataList.get(position));
		}
	}
}
