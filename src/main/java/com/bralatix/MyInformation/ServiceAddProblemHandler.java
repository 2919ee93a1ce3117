package com.bralatix.MyInformation;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;

/**
 * Message 0 shows the chosen car's name and message 1 shows the check result text; other values
 * are ignored.
 */
final class ServiceAddProblemHandler extends Handler {
	
	private ServiceAddProblemActivity activity;

	 ServiceAddProblemHandler(ServiceAddProblemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0){
			activity.carNameView.setText(activity.selectedCar.getSku());
		}else if(msg.what == 1){
			activity.checkView.setText(R.string.myinformation_service_add_check_result);
		}
	}
}
