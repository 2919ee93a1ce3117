/*
 * Forwards a tap on a row's setting area to the adapter's listener as onSettingClick with the row
 * position, and is ignored when no listener is set.
 */
package com.bralatix.module.Shop;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
	private AddressAdapter adapter;				//适配器
	
	private int position;						//位置

	SettingClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onSettingClick(position);
		}
	}
}
