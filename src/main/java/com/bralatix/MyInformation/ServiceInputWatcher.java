/*
 * Restyles the service dialogue's send view as the user types, keeping it visible in both states.
 */
package com.bralatix.MyInformation;

import android.text.Editable;
import android.text.TextWatcher;

import com.bralatix.ble.R;

final class ServiceInputWatcher implements TextWatcher {
	private ServiceDialogueActivity activity;
	
	 ServiceInputWatcher(ServiceDialogueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trims the whole field, so spaces alone give the unsent background and normal text color;
		// any other character gives the send background and white text.
		if (activity.inputEdit.getText().toString().trim().equals("")){
			activity.sendView.setBackgroundResource(R.drawable.myinformation_service_dialogue_unsend_btn);
			activity.sendView.setTextColor(activity.getResources().getColor(R.color.text_color));
		}
		else{
			activity.sendView.setBackgroundResource(R.drawable.myinformation_service_dialogue_send_btn);
			activity.sendView.setTextColor(activity.getResources().getColor(R.color.white));
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
}
