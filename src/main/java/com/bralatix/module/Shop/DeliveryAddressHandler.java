/*
 * Receives region choices as Messages and writes them into the EditDeliveryActivity's fields, then
 * shows the names in its pcaView. Only message code 333 is acted on, and all other codes fall
 * through to the base Handler.
 */
package com.bralatix.module.Shop;

import android.os.Handler;
import android.os.Message;

final class DeliveryAddressHandler extends Handler {
	private EditDeliveryActivity activity;			//Activity

	DeliveryAddressHandler(EditDeliveryActivity pcaView) {
		this.activity = pcaView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 333:
				activity.provinceName = msg.getData().getString("province");
				activity.cityName = msg.getData().getString("city");
				activity.areaName = msg.getData().getString("area");
				activity.cityCode = msg.getData().getString("cityCode");
				activity.areaCode = msg.getData().getString("areaCode");
				activity.provinceCode = msg.getData().getString("provinceCode");
				StringBuilder sb = new StringBuilder();
				sb.append(activity.provinceCode).append(activity.cityCode).append(activity.areaCode);
				// Names are shown space-separated but stored joined in fullRegion. For example, P,
				// C and A give "P C A" on screen and "PCA" in fullRegion.
				activity.pcaView.setText(activity.provinceName + " " + activity.cityName + " " + activity.areaName);
				activity.fullRegion = activity.provinceName + activity.cityName + activity.areaName;
				break;
			default :
				break;
		}
		super.handleMessage(msg);
	}
}
