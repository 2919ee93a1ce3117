package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.DBManager.CarDataStore;

/**
 * Deletes the car at position: locally if it has no server id, otherwise through a server request.
 */
final class DeleteCarClickListener implements View.OnClickListener {

	private CarManagerActivity.CarListAdapter adapter;
	private int position;
	
	DeleteCarClickListener(CarManagerActivity.CarListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		
		adapter.activity.endCheckConnect();
		
		if (adapter.activity.carDataList.get(position).getServerCarId() == null) {
			CarDataStore.getInstance(adapter.activity).deleteCar(adapter.activity.carDataList.get(position).getCarKey());
			
			// This check must run before remove() below, since position would then point at
			// another car.
			if (adapter.activity.appLike.getCarData() == adapter.activity.carDataList.get(position)) {
				adapter.activity.appLike.setCarData(null);
				
				adapter.activity.carManager.setCurrentAddress((String)null);
				adapter.activity.carManager.disconnect();
				adapter.activity.carManager.release();
			}
			
			// The car is removed from the list only after the store delete and any disconnect.
			adapter.activity.carDataList.remove(position);
			adapter.activity.carListAdapter = null;
        	adapter.activity.carListAdapter = adapter.activity.new CarListAdapter();
        	adapter.activity.listView.setAdapter(adapter.activity.carListAdapter);
        	adapter.activity.loadHandler.sendEmptyMessage(0);
		}
		else {
			adapter.activity.deleteCarFromInmotion(adapter.activity.carDataList.get(position));
		}
	}
}
