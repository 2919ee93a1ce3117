package com.bralatix.MyInformation.CampusOnly;

import android.os.Handler;
import android.os.Message;

/**
 * 接收省市区选择弹窗选中的地区
 */
final class AddressHandler extends Handler {
	private EditDeliveryActivity activity;

	AddressHandler(EditDeliveryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 333:
				activity.province = msg.getData().getString("province");
				activity.city = msg.getData().getString("city");
				activity.area = msg.getData().getString("area");
				activity.cityCode = msg.getData().getString("cityCode");
				activity.areaCode = msg.getData().getString("areaCode");
				activity.provinceCode = msg.getData().getString("provinceCode");
				activity.pcaText.setText(activity.province + " " + activity.city + " " + activity.area);
				activity.fullPca = activity.province + activity.city + activity.area;
				break;
			default :
				break;
		}
		super.handleMessage(msg);
	}
}
