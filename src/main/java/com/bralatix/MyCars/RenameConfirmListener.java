/*
 * Applies the new name from the rename dialog to the car at the chosen position. Cars without a
 * carId are saved locally and the adapter is rebuilt; other cars are sent to the server through
 * CarManagerActivity.renameCar.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.DBManager.CarDataStore;
import com.bralatix.ble.R;

final class RenameConfirmListener implements View.OnClickListener {

	private RenameClickListener clickListener;
	
	RenameConfirmListener(RenameClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onClick(View view) {
		// 检查车辆名称是否为空，若为空，则Toast提示，并且不关闭输入框。
		if ("".equals(clickListener.adapter.activity.nameEditText.getText().toString().trim())) {
			Toast.makeText(clickListener.adapter.activity, R.string.inputDialog_name_null, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 关闭输入框
		clickListener.adapter.activity.inputDialog.dismiss();
		// Marks the list for replacement on the next server list response, as the delete path
		// does.
		CarManagerActivity.setUpdateMainFlag(clickListener.adapter.activity);
		
		// The trimmed name is stored in sku before either branch, so the in-memory car carries it
		// even while the server request is pending.
		clickListener.adapter.activity.carDataList.get(clickListener.position).setSku(clickListener.adapter.activity.nameEditText.getText().toString().trim());
		if (clickListener.adapter.activity.carDataList.get(clickListener.position).getCarId() == null) {
			CarDataStore.getInstance(clickListener.adapter.activity).saveCar(clickListener.adapter.activity.carDataList.get(clickListener.position));
			clickListener.adapter.activity.carListAdapter = null;
        	clickListener.adapter.activity.carListAdapter = clickListener.adapter.activity.new CarListAdapter();
        	clickListener.adapter.activity.listView.setAdapter(clickListener.adapter.activity.carListAdapter);
		}
		else {
			CarManagerActivity.renameCar(clickListener.adapter.activity, clickListener.adapter.activity.carDataList.get(clickListener.position));
		}
	}

}
