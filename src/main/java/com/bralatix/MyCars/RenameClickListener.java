/*
 * Opens the rename dialog for one list position, sized to the screen width and with an empty name
 * field.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.ViewGroup;

final class RenameClickListener implements View.OnClickListener {

	final CarManagerActivity.CarListAdapter adapter;
	final int position;
	
	RenameClickListener(CarManagerActivity.CarListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {

		// 显示输入框
		adapter.activity.inputDialog.show();
		adapter.activity.inputDialog.getWindow().setLayout(adapter.activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		adapter.activity.nameEditText.setText("");
		// Fresh listeners replace the previous ones on every open, so confirm applies to the row
		// tapped last.
		adapter.activity.confirmTextView.setOnClickListener(new RenameConfirmListener(this));
		adapter.activity.cancelTextView.setOnClickListener(new RenameCancelListener(this));
	}
}
